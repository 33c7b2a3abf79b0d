/*
 * Renders diary entries into a multi-page A4 PDF with PdfBox-Android and saves it under a
 * timestamped name. print drives the layout: it opens the document and a first page, then passes
 * each entry's title, date line, mood, tags and body to writeLines. writeLines cleans the text
 * with showable, breaks it with wrap, and moves the shared cursor y down the page, calling newPage
 * when a line would cross the bottom margin. document, stream and y are state shared by these
 * methods during one print call.
 */
package com.lanletec.mypersonal.diary.utills;

import android.content.Context;
import android.widget.Toast;

import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.model.DiaryData;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Writes one PDF report of the given entries (title, date and time, mood, tags, body) into
 * getFilesDir()/DiaryPrint, the folder ReportsListActivity lists. The text uses the standard
 * Helvetica fonts, so characters they cannot show are written as '?'.
 */
public class ReportGenerator {
    /**
     * Margin in PDF points, used on all four sides.
     */
    private static final float MARGIN = 50;
    private static final PDRectangle PAGE_SIZE = PDRectangle.A4;
    Context context;
    ArrayList<DiaryData> entries;
    private PDDocument document;
    private PDPageContentStream stream;
    /**
     * Baseline of the last written line; it counts down from the top of the page.
     */
    private float y;

    public ReportGenerator(Context context, ArrayList<DiaryData> entries) {
        this.context = context;
        this.entries = entries;
    }

    public void print() {
        File dir = new File(context.getFilesDir(), "DiaryPrint");
        dir.mkdirs();
        // Time stamped to the second; two reports started in the same second get the same name,
        // and the later one overwrites the earlier.
        File file = new File(dir, "DiaryReport_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".pdf");
        // PdfBox-Android needs this set up before it loads its font and encoding resources.
        PDFBoxResourceLoader.init(context.getApplicationContext());
        try {
            document = new PDDocument();
            newPage();
            writeLines(context.getString(R.string.app_name), PDType1Font.HELVETICA_BOLD, 18);
            // Extra gap below the heading, in points.
            y -= 10;
            for (DiaryData data : entries) {
                if (data.getTitle() != null && !data.getTitle().isEmpty()) {
                    writeLines(data.getTitle(), PDType1Font.HELVETICA_BOLD, 14);
                }
                // Date and time of the entry on one italic line.
                writeLines(data.getFormattedDate(data.getSIMPLE_DATE_FORMAT_ALL()) + "  " + data.getFormattedDate(data.getSIMPLE_TIME_OF_MONTH()), PDType1Font.HELVETICA_OBLIQUE, 10);
                // "None" and "Select Mood" both mean no mood.
                String mood = data.getMoodName();
                if (mood != null && !mood.isEmpty() && !"None".equalsIgnoreCase(mood) && !"Select Mood".equalsIgnoreCase(mood)) {
                    writeLines(context.getString(R.string.report_mood) + " " + mood, PDType1Font.HELVETICA, 10);
                }
                if (data.getTagList() != null && !data.getTagList().isEmpty()) {
                    writeLines(context.getString(R.string.report_tags) + " " + String.join(", ", data.getTagList()), PDType1Font.HELVETICA, 10);
                }
                // Small gap before the body and a larger one after it separate the entries.
                y -= 4;
                writeLines(data.getBody() == null ? "" : data.getBody(), PDType1Font.HELVETICA, 11);
                y -= 18;
            }
            // Closes the last page's content stream, which must happen before saving; newPage
            // closes the streams of earlier pages.
            stream.close();
            document.save(file);
            Toast.makeText(context, context.getString(R.string.report_saved, file.getName()), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                document.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void newPage() throws IOException {
        if (stream != null) {
            stream.close();
        }
        PDPage page = new PDPage(PAGE_SIZE);
        document.addPage(page);
        stream = new PDPageContentStream(document, page);
        // Cursor back to the top margin: the A4 height of about 841.9 points minus 50 gives about
        // 791.9.
        y = PAGE_SIZE.getHeight() - MARGIN;
    }

    // Each line of the text is wrapped to the page width; a new page starts when the bottom is reached.
    private void writeLines(String text, PDFont font, float size) throws IOException {
        // Line spacing is 1.4 times the font size, so 11-point body text moves 15.4 points per
        // line.
        float leading = size * 1.4f;
        // Usable width is about 595.3 minus 100, about 495.3 points.
        float width = PAGE_SIZE.getWidth() - 2 * MARGIN;
        // The -1 limit keeps empty trailing pieces, so blank lines in the text stay as blank
        // lines; an empty text still takes one line.
        for (String paragraph : showable(text, font).split("\n", -1)) {
            for (String line : wrap(paragraph, font, size, width)) {
                // Checked before writing, so a line that would drop below the bottom margin goes
                // to the top of a new page.
                if (y - leading < MARGIN) {
                    newPage();
                }
                y -= leading;
                stream.beginText();
                stream.setFont(font, size);
                stream.newLineAtOffset(MARGIN, y);
                stream.showText(line);
                stream.endText();
            }
        }
    }

    private List<String> wrap(String paragraph, PDFont font, float size, float width) throws IOException {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        // With -1, runs of spaces produce empty words, and joining them back with " " keeps the
        // extra spaces.
        for (String word : paragraph.split(" ", -1)) {
            String candidate = line.length() == 0 ? word : line + " " + word;
            if (textWidth(candidate, font, size) <= width) {
                line.setLength(0);
                line.append(candidate);
                continue;
            }
            if (line.length() > 0) {
                lines.add(line.toString());
                line.setLength(0);
            }
            // A word wider than the page is broken between characters.
            while (textWidth(word, font, size) > width) {
                // Starts one character short of the word and backs off one character at a time
                // until the prefix fits; the rest of the word goes round the outer loop again.
                int end = word.length() - 1;
                while (end > 1 && textWidth(word.substring(0, end), font, size) > width) {
                    end--;
                }
                lines.add(word.substring(0, end));
                word = word.substring(end);
            }
            // What is left of the word starts the next line.
            line.append(word);
        }
        // The last line is always added, even when it is empty, so an empty paragraph still gives
        // one blank line.
        lines.add(line.toString());
        return lines;
    }

    private float textWidth(String text, PDFont font, float size) throws IOException {
        // getStringWidth is in thousandths of the font size, so a width of 500 at size 10 is 5
        // points.
        return font.getStringWidth(text) / 1000 * size;
    }

    // Tabs become spaces; line breaks are kept; what the font cannot encode becomes '?'.
    private String showable(String text, PDFont font) {
        StringBuilder builder = new StringBuilder();
        // Turns CRLF and a lone CR into \n, so paragraph splitting sees a single kind of line
        // break.
        String plain = text.replace("\r\n", "\n").replace('\r', '\n').replace('\t', ' ');
        for (int i = 0; i < plain.length(); ) {
            // Works by code point, so a character outside the BMP is tested once and becomes a
            // single '?', not two.
            int codePoint = plain.codePointAt(i);
            String c = new String(Character.toChars(codePoint));
            i += c.length();
            if (c.equals("\n")) {
                builder.append(c);
                continue;
            }
            try {
                // Only the exception matters: a character the font cannot encode throws, and the
                // encoded bytes are discarded.
                font.encode(c);
                builder.append(c);
            } catch (IOException | IllegalArgumentException e) {
                builder.append('?');
            }
        }
        return builder.toString();
    }
}

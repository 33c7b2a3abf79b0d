/*
 * Lists report files (PDF or spreadsheet) in a RecyclerView, showing each one's name,
 * last-modified date and size. Tapping a row opens the file in an external viewer. The options
 * icon shows a popup menu to open, share or delete the file. Open and share hand the file to other
 * apps through a chooser, using a FileProvider content URI on newer Android and a plain file URI
 * on older versions. Delete removes the file from disk and from the shared list, then tells the
 * caller through OnRecyclerItemClick.
 */
package com.lanletec.mypersonal.diary.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.utills.AppConstant;
import com.lanletec.mypersonal.diary.utills.Constants;

import java.io.File;
import java.util.ArrayList;

public class ReportPdfAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so deleteFile's removals also shrink the caller's list.
     */
    private ArrayList<File> list;
    private Context context;
    /**
     * Called with (position, 0) after the Delete menu action runs.
     */
    private OnRecyclerItemClick itemClick;

    public ReportPdfAdapter(Context context, ArrayList<File> list, OnRecyclerItemClick itemClick) {
        this.context = context;
        this.list = list;

        this.itemClick = itemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.report_pdf_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RowHolder) {
            ((RowHolder) holder).txtName.setText(list.get(position).getName());
            ((RowHolder) holder).txtDate.setText(AppConstant.getFormattedDate(list.get(position).lastModified(), Constants.FILE_DATE_FORMAT));
            ((RowHolder) holder).txtSize.setText(AppConstant.getFileSize(list.get(position).length()));
        }
    }

    private class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtName, txtDate, txtSize;
        ImageView imgOptions, imgIcon;

        public RowHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtSize = itemView.findViewById(R.id.txtSize);
            imgOptions = itemView.findViewById(R.id.imgOptions);
            imgIcon = itemView.findViewById(R.id.imgIcon);

            // The row and the options icon share this one listener, and onClick tells them apart
            // by view id.
            itemView.setOnClickListener(this);
            imgOptions.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current index, so it stays correct after earlier
            // rows were removed.
            if (view.getId() == R.id.imgOptions) {
                showMenu(imgOptions, getAdapterPosition());
            } else {
                openFile(getAdapterPosition());
            }

        }
    }

    private void showMenu(ImageView menuView, final int position) {
        PopupMenu popup = new PopupMenu(context, menuView);
        popup.inflate(R.menu.report_options_menu);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menuDelete:
                        // The callback runs after deleteFile whether or not the file was actually
                        // removed, and it receives the index the row had before removal.
                        deleteFile(position);
                        itemClick.onClick(position, 0);
                        return true;
                    case R.id.menuOpen:
                        openFile(position);
                        return true;
                    case R.id.menuShare:
                        shareFile(position);
                        return true;


                    // Returning false leaves unknown menu items unhandled.
                    default:
                        return false;
                }
            }
        });

        popup.show();
    }

    private void openFile(int pos) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Lets the chosen app read the content URI without holding storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri fileUri = FileProvider.getUriForFile(context, "com.lanletec.mypersonal.diary.provider", list.get(pos));
            // For example, "sales.pdf" gets application/pdf, while "sales.xls" falls through to
            // application/vnd.ms-excel.
            intent.setDataAndType(fileUri, isPdf(pos) ? "application/pdf" : "application/vnd.ms-excel");
        } else {
            intent.setDataAndType(Uri.fromFile(list.get(pos)), isPdf(pos) ? "application/pdf" : "application/vnd.ms-excel");
        }

        Intent chooser = Intent.createChooser(intent, "Open File");
        // The chooser wraps the intent; if no activity can handle it, the user gets a toast
        // instead of a crash.
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "No app to read File",
                    Toast.LENGTH_LONG).show();
        }
    }

    private void shareFile(int pos) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A wildcard type leaves any app that accepts EXTRA_STREAM free to appear in the share
        // chooser.
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri fileUri = FileProvider.getUriForFile(context, "com.lanletec.mypersonal.diary.provider", list.get(pos));
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(list.get(pos)));
        }
        try {
            context.startActivity(Intent.createChooser(intent, "Share File "));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "No app to read File",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Substring match on the whole path, so "/r/a.pdf.bak" also counts as PDF, and anything
     * without ".pdf" is treated as a spreadsheet.
     */
    private boolean isPdf(int pos) {
        return list.get(pos).toString().contains(".pdf");

    }

    /**
     * The list entry and the row are removed only when the file exists and File.delete() returns
     * true; a missing file changes nothing and shows no message.
     */
    private void deleteFile(int pos) {
        File file = list.get(pos);
        try {
            if (file.exists()) {
                boolean isDeleted = file.delete();
                if (isDeleted) {
                    list.remove(pos);
                    // notifyItemRemoved animates the removal and shifts the positions of later
                    // rows down by one, matching list.remove.
                    notifyItemRemoved(pos);
                    Toast.makeText(context, "File deleted.",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "File can't be deleted.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnRecyclerItemClick {
        void onClick(int pos, int type);
    }
}

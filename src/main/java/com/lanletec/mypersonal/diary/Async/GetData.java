/*
 * Reads all diary entries and all tags on a background thread through a short-lived
 * SqliteOpenHelper, then on the main thread hands the entries to the optional callback and posts
 * the whole event on the default EventBus.
 */
package com.lanletec.mypersonal.diary.Async;

import android.content.Context;
import android.os.AsyncTask;

import com.lanletec.mypersonal.diary.DataBaseContentProvider.SqliteOpenHelper;
import com.lanletec.mypersonal.diary.Event.MessageEvent;
import com.lanletec.mypersonal.diary.response.AsyncResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads every entry (newest first) and every tag, then posts them as MessageEvent code 1 on the
 * main thread. The optional AsyncResponse gets the entries too.
 */
public class GetData extends AsyncTask<Void, Void, MessageEvent> {
    private final Context context;
    private final AsyncResponse asyncResponse;

    public GetData(Context context, AsyncResponse asyncResponse) {
        // Keeps only the application context, so the running task holds no reference to the screen
        // that started it.
        this.context = context.getApplicationContext();
        this.asyncResponse = asyncResponse;
    }

    @Override
    protected MessageEvent doInBackground(Void... voids) {
        SqliteOpenHelper helper = new SqliteOpenHelper(context);
        MessageEvent event = new MessageEvent();
        event.setCode(1);
        event.setDiaryDataList(helper.getAllDiaryData());
        event.setTagList(helper.getAllTags());
        // Closed only after both reads, since they share this one helper.
        helper.close();
        return event;
    }

    @Override
    protected void onPostExecute(MessageEvent event) {
        if (asyncResponse != null) {
            asyncResponse.getDataList(event.getDiaryDataList());
        }
        // Posted after the callback has run, so the callback gets the entries before any EventBus
        // subscriber does.
        EventBus.getDefault().post(event);
    }
}

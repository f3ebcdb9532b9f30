/*
 * Stores each incoming push message id once in the DatabaseHelper table and tells the caller
 * whether the id was already seen. The helper and one writable database live in static fields.
 * openSQL and closeSQL bracket each use with a shared counter, so the database closes only when
 * its last user releases it. openSQL calls initDatabase itself if no helper exists yet.
 */
package com.norvarel.framework.push.support.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.push.support.model.LocaleNotificationModel;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseUtils {

  public static DatabaseHelper mDBHelper;

  public static SQLiteDatabase mDBInstance;

  private static AtomicInteger atomicDBOpenCount;

  /**
   * When msgId is already stored, returns a model flagged as shown that carries the stored
   * notification id. Otherwise it inserts msgId with localeId and returns the model unflagged with
   * localeId. If openSQL yields null, nothing is stored and the unflagged model is returned.
   */
  public static LocaleNotificationModel insertNewNotify(String msgId, int localeId) {
    SQLiteDatabase db = openSQL(App.get());
    LocaleNotificationModel localeNotificationModel = new LocaleNotificationModel(msgId, localeId,
        false);
    if (db == null) {
      return localeNotificationModel;
    }
    Cursor cursor = null;
    db.beginTransaction();
    ContentValues values = new ContentValues();
    values.put(DatabaseHelper.APP_NOTIFY_ID, msgId);
    values.put(DatabaseHelper.APP_NOTIFY_LOCALE_ID, localeId);
    cursor = db.query(DatabaseHelper.TABLE_APP_NOTIFY,
        new String[]{DatabaseHelper.APP_NOTIFY_ID, DatabaseHelper.APP_NOTIFY_LOCALE_ID}
        , DatabaseHelper.APP_NOTIFY_ID + "=?",
        new String[]{String.valueOf(msgId)}, null, null, null);
    if (cursor.moveToFirst()) {
      localeNotificationModel
          .setMsgId(cursor.getString(cursor.getColumnIndex(DatabaseHelper.APP_NOTIFY_ID)));
      localeNotificationModel.setNotifyId(
          cursor.getInt(cursor.getColumnIndex(DatabaseHelper.APP_NOTIFY_LOCALE_ID)));
      localeNotificationModel.setIsShow(true);
    } else {
      db.insert(DatabaseHelper.TABLE_APP_NOTIFY, null, values);
    }
    db.setTransactionSuccessful();
    db.endTransaction();
    closeSQL(db, cursor);
    return localeNotificationModel;
  }

  private synchronized static SQLiteDatabase openSQL(Context mContext) {
    if (mDBHelper == null) {
      initDatabase(mContext);
    }
    // getAndIncrement returns the count from before this call, so only the first opener (count 0)
    // may reopen the database, and later openers reuse the shared instance.
    if (atomicDBOpenCount.getAndIncrement() > 0) {
      return mDBInstance;
    }
    if (mDBInstance == null || !mDBInstance.isOpen()) {
      mDBInstance = mDBHelper.getWritableDatabase();
    }
    return mDBInstance;
  }

  private synchronized static void closeSQL(SQLiteDatabase db, Cursor cursor) {
    if (cursor != null) {
      cursor.close();
    }
    if (atomicDBOpenCount != null && atomicDBOpenCount.decrementAndGet() > 0) {
      return;
    }
    if (db != null) {
      db.close();
    }
  }

  public synchronized static void initDatabase(Context mContext) {
    if (mDBHelper == null) {
      mDBHelper = new DatabaseHelper(mContext, DatabaseHelper.DB_NAME);
    }
    atomicDBOpenCount = new AtomicInteger(0);
  }

}

/*
 * Content provider for tests, backed by an in-memory SQLite table named t. Queries, inserts,
 * updates and deletes ignore the URI and go straight to that table, while count and add let a test
 * seed and check rows by type without a content resolver.
 */
package apps.arcapps.cleaner;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * A call-log or SMS provider for tests: one in-memory table (_id, type, number, date).
 */
public class FakeProvider extends ContentProvider {
  private SQLiteDatabase db;

  @Override public boolean onCreate() {
    // A null path creates an in-memory database, so the rows exist only as long as this provider
    // does.
    db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, type INTEGER, number TEXT, date INTEGER)");
    return true;
  }

  @Override public Cursor query(Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    return db.query("t", projection, selection, selectionArgs, null, null, sortOrder);
  }

  @Override public Uri insert(Uri uri, ContentValues values) {
    // Appends the new row id to the URI; a failed insert appends -1.
    return Uri.withAppendedPath(uri, String.valueOf(db.insert("t", null, values)));
  }

  @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
    return db.delete("t", selection, selectionArgs);
  }

  @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return db.update("t", values, selection, args);
  }

  @Override public String getType(Uri uri) {
    return null;
  }

  public int count(int type) {
    // The int type goes straight into the WHERE clause, and so needs no quoting.
    return (int) android.database.DatabaseUtils.queryNumEntries(db, "t", "type=" + type);
  }

  public void add(int... types) {
    for (int type : types) {
      ContentValues values = new ContentValues();
      values.put("type", type);
      // Values follow from the type: add(2) inserts number "5552" with date 2000.
      values.put("number", "555" + type);
      values.put("date", 1000L * type);
      db.insert("t", null, values);
    }
  }
}

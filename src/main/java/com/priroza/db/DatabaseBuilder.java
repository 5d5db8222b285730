/*
 * Maps Cursor rows to objects of type T and back into ContentValues for inserts or updates.
 */
package com.priroza.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public abstract class DatabaseBuilder<T> {

    public abstract T build(Cursor cursor);
    public abstract T buildContext(Cursor cursor, Context context);
    public abstract ContentValues deconstruct(T item);

}

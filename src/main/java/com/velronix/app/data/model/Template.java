package com.velronix.app.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A quick-reply template, a row of templates. */
@Entity(tableName = "templates")
public class Template {
    /**
     * Non-null key. A null category shows in TemplateDao.query() only when no category is given.
     */
    @PrimaryKey
    @NonNull
    public String id = "";
    public String userId;
    public String title;
    public String category;
    public String body;
    public boolean synced;
    public boolean deleted;
    public long updatedAt;
}

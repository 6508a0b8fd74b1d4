/*
 * Supplies Room with an SQLite open helper and an invalidation tracker for a database that has no
 * tables, so every schema and table hook here does nothing.
 */
package com.f1.shinSG.data.repository.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The concrete ShinSGDatabase that Room.databaseBuilder looks up by name: the database holds no
 * tables yet, so it opens an empty schema of version 1.
 */
class ShinSGDatabase_Impl : ShinSGDatabase() {
    /**
     * Builds the helper from the builder's configuration, so the file name and the open-helper
     * factory come from Room.databaseBuilder.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) {}

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                })
                .build()
        )

    /**
     * With no tables or views tracked, no observer is ever notified.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, emptyMap(), emptyMap())

    override fun clearAllTables() {}
}

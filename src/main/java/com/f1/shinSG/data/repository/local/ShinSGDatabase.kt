/*
 * Abstract Room database base; its body declares no entities, DAOs or members.
 */
package com.f1.shinSG.data.repository.local

import androidx.room.RoomDatabase

abstract class ShinSGDatabase : RoomDatabase() {
}

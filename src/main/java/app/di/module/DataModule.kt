/*
 * Builds the data layer: a Room database kept in the file shinsg.db, a local data source bound to
 * an I/O dispatcher, and a network client that is given an auth interceptor and an authenticator.
 * Nothing is cached here, so each call returns a new object.
 */
package app.di.module

import android.content.Context
import androidx.room.Room
import com.f1.shinSG.data.repository.local.ShinSGDatabase
import kotlinx.coroutines.CoroutineDispatcher
import local.LocalDataSource
import app.network.ApiClient
import app.network.AuthAuthenticator
import app.network.AuthInterceptor

object DataModule {
    /**
     * Room opens the file on first access, and a second call builds a second database object over
     * the same file.
     */
    fun provideDatabase(context: Context): ShinSGDatabase =
        Room.databaseBuilder(context, ShinSGDatabase::class.java, "shinsg.db").build()

    fun provideLocalDataSource(
        database: ShinSGDatabase,
        ioDispatcher: CoroutineDispatcher
    ): LocalDataSource {
        return LocalDataSource(ioDispatcher)
    }

    /**
     * Provides the remote data source for accessing data from the network.
     */
    fun provideRemoteDataSource(
        authInterceptor: AuthInterceptor,
        authAuthenticator: AuthAuthenticator
    ): ApiClient {

        return ApiClient(authInterceptor, authAuthenticator)
    }
}

/*
 * Builds the repository by giving DataRepositoryImpl the network client, the local source and the
 * I/O dispatcher, and returns it typed only as ApiService.
 */
package app.di.module

import kotlinx.coroutines.CoroutineDispatcher
import local.LocalDataSource
import app.network.ApiClient
import app.repository.ApiService
import app.repository.DataRepositoryImpl

object RepositoryModule {
    fun provideRepository(
        remoteDataSource: ApiClient,
        localDataSource: LocalDataSource,
        ioDispatcher: CoroutineDispatcher
    ): ApiService {
        return DataRepositoryImpl(remoteDataSource, localDataSource, ioDispatcher)
    }
}

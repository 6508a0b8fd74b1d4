package local

import kotlinx.coroutines.CoroutineDispatcher

/** The repository's local source; it works on the given I/O dispatcher. */
class LocalDataSource(val ioDispatcher: CoroutineDispatcher)

/*
 * Sets up the SDK's dependency container and its lifecycle. initialize builds a container that
 * holds the Application, Context and AirbridgeOption, applies the log level, and calls start only
 * when the option enables the SDK. start registers a second module of components built from that
 * option and then runs one-time setup. stop closes every object the container returns as Closeable
 * and unregisters that module. initialize must run before start or stop, because both read the
 * lateinit container.
 */
package co.ab180.airbridge.internal

import android.app.Application
import android.content.Context
import co.ab180.airbridge.AirbridgeOption
import co.ab180.airbridge.internal.network.SdkInitReporter
import co.ab180.airbridge.internal.signature.SignatureManager
import co.ab180.airbridge.internal.w.Binding
import co.ab180.airbridge.internal.w.ContainerHolder
import co.ab180.airbridge.internal.w.DependencyContainer
import co.ab180.airbridge.internal.w.ModuleBuilder
import co.ab180.airbridge.internal.w.ModuleDefinition
import co.ab180.airbridge.internal.w.bindTo
import co.ab180.airbridge.internal.w.createContainer
import co.ab180.airbridge.internal.w.createModule
import co.ab180.airbridge.internal.x.ApiClient
import co.ab180.airbridge.internal.x.ApiClientImpl
import co.ab180.airbridge.internal.x.HttpConfig
import co.ab180.airbridge.internal.x.HttpConfigImpl
import co.ab180.airbridge.internal.scrapper.DeviceInfoProvider
import co.ab180.airbridge.internal.scrapper.DeviceInfoProviderImpl
import co.ab180.airbridge.internal.scrapper.EventPacket
import co.ab180.airbridge.internal.scrapper.ExpandScrapper
import co.ab180.airbridge.internal.scrapper.ExpandScrapperImpl
import co.ab180.airbridge.internal.scrapper.InstallReferrerClient
import co.ab180.airbridge.internal.scrapper.Scheduler
import co.ab180.airbridge.internal.scrapper.Scrapper
import co.ab180.airbridge.internal.scrapper.ScrapperDataSource
import co.ab180.airbridge.internal.scrapper.ScrapperImpl
import co.ab180.airbridge.internal.z.EventStore
import co.ab180.airbridge.internal.z.EventStoreImpl
import co.ab180.airbridge.internal.z.e.SqliteHelper
import co.ab180.airbridge.internal.z.f.ClockProvider
import co.ab180.airbridge.internal.z.f.ClockProviderImpl
import java.io.Closeable
import java.util.concurrent.atomic.AtomicBoolean

internal class AirbridgeInitializer : Initializer {

    /**
     * Set by the first setUpOnce call and never reset, so buffer clearing, reporter setup and
     * secret setup run once per instance, even across stop and start.
     */
    private val started = AtomicBoolean(false)
    /**
     * Assigned only in initialize. start and stop throw UninitializedPropertyAccessException if
     * either is called first.
     */
    private lateinit var container: DependencyContainer
    /**
     * Holds the component module registered by start. It is null before the first start and after
     * stop, so stop skips unregistering when nothing is registered.
     */
    private var module: ModuleDefinition? = null

    override fun initialize(application: Application, option: AirbridgeOption) {
        // ContextRegistrar supplies only the Application, Context and option bindings. Components
        // wait for start, so a disabled SDK never registers them.
        container = createContainer(ContextRegistrar(application, option))

        /**
         * Set log level
         */
        Logger.setLevel(option.logLevel.androidLogLevel)

        // When the SDK is disabled, the container still holds the option, so start can be called
        // later and read it from there.
        if (option.isSdkEnabled) {
            start()
        }
    }

    override fun start() {
        // The option comes from the container rather than from a parameter, which is why
        // initialize must have run first.
        val option = container.get<AirbridgeOption>()

        // A fresh module is built on each start, and the field keeps it so that stop unregisters
        // exactly the one registered here.
        module = createModule(ComponentRegistrar(option))
        module?.let(container::register)

        setUpOnce()
    }

    // Runs only on the first start of this initializer
    private fun setUpOnce() {
        // getAndSet returns the previous value, so only the first caller sees false and continues;
        // concurrent or later callers return immediately.
        if (started.getAndSet(true)) {
            return
        }

        val option = container.get<AirbridgeOption>()

        // Deletes every row of the event table (null where clause and arguments) and closes the
        // database handle before the reporter is set up.
        if (option.isResetEventBufferEnabled) {
            container.get<SqliteHelper>().run {
                writableDatabase.run {
                    delete("event", null, null)
                    close()
                }
            }
            Logger.debug("Clear event packet storage")
        }

        // Both leading arguments are resolved from the container by their parameter types.
        SdkInitReporter.setup(
            container.get(),
            container.get(),
            "4.3.0"
        )

        // The secret id and key are passed on only when the option enables signing; otherwise
        // SignatureManager is not touched here.
        if (option.isSDKSignatureSecretEnabled) {
            SignatureManager.setSecret(
                option.secretId,
                option.secretKey,
            )
        }
    }

    override fun stop() {
        // Closes every instance the container lists as Closeable, which includes the bindings
        // tagged with Closeable in ComponentRegistrar. This happens before their module is
        // unregistered.
        container.getAll<Closeable>().forEach(Closeable::close)
        module?.let(container::unregister)
        module = null
    }

    /**
     * Passed to createContainer with the builder. It includes two modules: one binds both
     * Application and Context to the same application instance, and the other binds the option.
     */
    private class ContextRegistrar(
        private val application: Application,
        private val option: AirbridgeOption,
    ) : (ModuleBuilder) -> Unit {
        override fun invoke(builder: ModuleBuilder) {
            builder.include(
                createModule {
                    bindings += Binding(Application::class.java) {
                        application
                    }
                    bindings += Binding(Context::class.java) {
                        application
                    }
                },
                createModule {
                    bindings += Binding(AirbridgeOption::class.java) {
                        option
                    }
                },
            )
        }
    }

    /**
     * Fills the module created in start. Several bindings are also exposed through bindTo under
     * helper types and Closeable, which puts them within reach of stop's close step.
     */
    private class ComponentRegistrar(private val option: AirbridgeOption) : (ModuleDefinition) -> Unit {
        override fun invoke(module: ModuleDefinition) {
            module.bindings += Binding(ExpandScrapper::class.java, ExpandScrapperFactory)

            module.bindings += Binding(ClockProvider::class.java, ClockProviderFactory)

            module.bindings += Binding(
                SqliteHelper::class.java,
                DatabaseHelperFactory(module),
            )

            module.bindings += Binding(
                EventStore::class.java,
                EventStoreFactory(module),
            )

            module.bindings += Binding(HttpConfig::class.java, HttpConfigFactory)

            // Built from the option's name and token plus a third dependency resolved from
            // ContainerHolder.globalContainer, not from the module being filled.
            module.bindings += Binding(ApiClient::class.java) {
                ApiClientImpl(
                    option.name,
                    option.token,
                    ContainerHolder.globalContainer.get()
                )
            }

            module.bindings += Binding(Scrapper::class.java, ScrapperFactory)

            // bindTo also exposes a binding under the listed types
            val schedulerBinding: Binding<*> = Binding(Scheduler::class.java, SchedulerFactory)
            module.bindings += schedulerBinding
            schedulerBinding.bindTo(InstallReferrerClient::class, Closeable::class)

            module.bindings += Binding(DeviceInfoProvider::class.java, DeviceInfoProviderFactory)

            val eventPacketBinding: Binding<*> = Binding(EventPacket::class.java, EventQueueFactory)
            module.bindings += eventPacketBinding
            eventPacketBinding.bindTo(ScrapperDataSource::class, Closeable::class)

            module.bindings += Binding(Service::class.java, ServiceFactory)

            val senderBinding: Binding<*> = Binding(Sender::class.java, SenderFactory)
            module.bindings += senderBinding
            senderBinding.bindTo(Closer::class, Closeable::class)

            module.bindings += Binding(Store::class.java, StoreFactory)

            val sessionBinding: Binding<*> = Binding(Session::class.java, SessionFactory)
            module.bindings += sessionBinding
            sessionBinding.bindTo(SessionHelper::class, Closeable::class)

            val queueBinding: Binding<*> = Binding(Queue::class.java, QueueFactory)
            module.bindings += queueBinding
            queueBinding.bindTo(QueueHelper::class, Closeable::class)

            val workerBinding: Binding<*> = Binding(Worker::class.java, WorkerFactory)
            module.bindings += workerBinding
            workerBinding.bindTo(WorkerHelper::class, Closeable::class)
        }

        /**
         * Builds the SqliteHelper from a dependency resolved through
         * ContainerHolder.globalContainer. setUpOnce uses this binding to clear the event table.
         */
        private class DatabaseHelperFactory(private val option: ModuleDefinition) : () -> SqliteHelper {
            override fun invoke() = SqliteHelper(ContainerHolder.globalContainer.get())
        }

        /**
         * Like DatabaseHelperFactory, resolves its single constructor argument from
         * ContainerHolder.globalContainer.
         */
        private class EventStoreFactory(private val option: ModuleDefinition) : () -> EventStore {
            override fun invoke() = EventStoreImpl(ContainerHolder.globalContainer.get())
        }

        /**
         * This and the object factories below build their instances with no arguments, so each one
         * can be reused by the module that every start builds.
         */
        object EventQueueFactory : () -> EventPacket {
            override fun invoke() = EventPacket()
        }

        object ServiceFactory : () -> Service {
            override fun invoke() = SenderImpl()
        }

        object SenderFactory : () -> Sender {
            override fun invoke() = Sender()
        }

        object StoreFactory : () -> Store {
            override fun invoke() = StoreImpl()
        }

        object SessionFactory : () -> Session {
            override fun invoke() = Session()
        }

        object QueueFactory : () -> Queue {
            override fun invoke() = Queue()
        }

        object WorkerFactory : () -> Worker {
            override fun invoke() = Worker()
        }

        object ExpandScrapperFactory : () -> ExpandScrapper {
            override fun invoke() = ExpandScrapperImpl()
        }

        object ClockProviderFactory : () -> ClockProvider {
            override fun invoke() = ClockProviderImpl()
        }

        object HttpConfigFactory : () -> HttpConfig {
            override fun invoke() = HttpConfigImpl()
        }

        object ScrapperFactory : () -> Scrapper {
            override fun invoke() = ScrapperImpl()
        }

        object SchedulerFactory : () -> Scheduler {
            override fun invoke() = Scheduler()
        }

        object DeviceInfoProviderFactory : () -> DeviceInfoProvider {
            override fun invoke() = DeviceInfoProviderImpl()
        }

    }

}

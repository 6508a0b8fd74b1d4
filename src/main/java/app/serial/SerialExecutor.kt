/*
 * Runs submitted Runnables one at a time, in submission order, on the wrapped executor. Each task
 * is wrapped so that once it ends, even by throwing, the next queued task is handed over. A
 * non-null active means a task is in flight.
 */
package app.serial

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor(private val executor: Executor) : Executor {
    private var active: Runnable? = null
    private val tasks = ArrayDeque<Runnable>()
    private val lock = Any()

    fun scheduleNext() {
        synchronized(lock) {
            // An empty queue sets active to null, marking the executor idle for the next execute
            // call.
            active = tasks.poll()
            active?.let(executor::execute)
        }
    }

    override fun execute(command: Runnable) {
        synchronized(lock) {
            // 다음 명령을 저장 : command를 runAndScheduleNext 블록으로 감싸기
            tasks.offer(Runnable { runAndScheduleNext(command) })

            // Only start when idle; otherwise the running task's finally step picks this one up.
            if (active == null) {
                scheduleNext()
            }
        }
    }

    // 테스크를 실행한 다음, scheduleNext()를 호출하여 다음 테스크를 예약하는 runAndScheduleNext 메소드
    private fun runAndScheduleNext(command: Runnable) {
        try {
            command.run()
        } finally {
            scheduleNext()
        }
    }

}

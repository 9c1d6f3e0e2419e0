package com.tencent.intoo.analyse.service.turbo

import android.os.HandlerThread
import android.support.annotation.MainThread
import android.support.annotation.WorkerThread
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.generateSortedLabelList
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.MMKVCacheManager
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.karaoke.ui.utils.runOnUiThread
import java.nio.channels.ClosedByInterruptException
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 本地多媒体文件分析工具，Turbo版本，利用多[Thread]多线程机制，提升并行处理能力。
 *
 * <p>
 * [start]调用后，创建[ProduceRunnable]生产线程与[ConsumeRunnable]消费线程，两者通过阻塞队列传递job；
 * 消费端饥饿时，可追加生产线程（最多2个）。
 */
class LabelTurbo(mListFile: List<MediaFileData>, mLabelMMKV: MMKVCacheManager, onLabelSuccess: (LabelType, ArrayList<DirData>) -> Unit,
                 onLabelProcessing: (LabelType, ArrayList<DirData>) -> Unit, onLabelError: (LabelType) -> Unit)
    : LabelBase(mListFile, mLabelMMKV, onLabelSuccess, onLabelProcessing, onLabelError),
        ILabelObserver, ILabelOperator {

    companion object {
        private const val TAG = "LabelTurbo"
    }

    /**
     * 消费子线程
     */
    private var consumeThread: Thread? = null

    /**
     * 消费[Runnable]，子线程任务
     */
    private var consumeRunnable: ConsumeRunnable? = null

    /**
     * 启动时刻时间戳
     */
    private var startTs: Long = 0

    private var watchDogTimer: WatchDogTimer? = null

    @Synchronized
    @MainThread
    override fun start() {
        // The flag is reset before the empty-list check, so an empty list still leaves the
        // instance not interrupted after the error callback.
        interruptFlag.set(false) // 将打断标识重置
        if (mListFile.isEmpty()) {
            LogUtil.w(TAG, "start() >>> file list is empty")
            onLabelError(LabelType.Turbo)
            return
        }
        startTs = System.currentTimeMillis()
        atomProduceIndex.set(-1) // 重置共享文件下标
        createProducerSwitch = true
        blockQueue.clear()

        val handlerThread = HandlerThread(TAG)
        handlerThread.start()
        // A new HandlerThread and watchdog are created on each start. If no beep() arrives from
        // the workers within 5s, alertObserver runs onTimeOut().
        watchDogTimer = WatchDogTimer(5 * 1000L, handlerThread, alertObserver) // 看门狗超时时间，固定为5s

        // 启动Consumer线程. It starts before the producer, which hands its end flag to consumeRunnable:
        // a producer that finished first found none, and the consumer waited in take() until the
        // watchdog's timeout. Its hungry() waits for this lock, so it sees the producer below.
        startConsumeThread()
        LogUtil.i(TAG, "start() >>> start consume thread")

        // 启动Producer线程
        createProductThread()
        LogUtil.i(TAG, "start() >>> start product thread")
    }

    @WorkerThread
    private fun onTimeOut() {
        // Runnables are told to stop before their threads are interrupted and the lists cleared.
        // Once cleared, the runnables can no longer be reached.
        interruptProduceRunnable()
        interruptConsumeRunnable()
        stopAsyncOnFinished()
        LogUtil.w(TAG, "onTimeOut() >>> end sync, interrupt all runnable and notify error")
        // Callbacks go through runDelayed so they do not run on the worker or watchdog thread that
        // detected the end.
        runOnUiThread { onLabelError(LabelType.Turbo) }
    }

    override fun interrupt() {
        // getAndSet makes interrupt idempotent: only the first caller tears the threads down, and
        // later calls just log.
        if (interruptFlag.getAndSet(true)) {
            LogUtil.i(TAG, "interrupt() >>> already interrupt")
            return
        }
        LogUtil.i(TAG, "interrupt() >>> tid[${Thread.currentThread().id}] t.name[${Thread.currentThread().name}]")

        interruptProduceRunnable()
        interruptConsumeRunnable()
        stopAsyncOnFinished()
    }

    override fun isInterrupted() = interruptFlag.get()

    /**
     * 生产线程列表
     */
    private val produceThreadList = CopyOnWriteArrayList<Thread>()

    /**
     * 生产[Runnable]，子线程任务列表
     */
    private val produceRunnableList = CopyOnWriteArrayList<ProduceRunnable>()

    /**
     * 生产线程共享的文件下标，Turbo机制核心，原子Int。
     *
     * 以原子int的值，代表多线程共同处理过的进度。
     *
     * 开始时，初始化为-1。
     */
    private val atomProduceIndex = AtomicInteger(-1)

    /**
     * 单独创建出第二生产线程的判定布尔变量，生产线程策略，生产了2个以后，就不再创建第三个线程。
     */
    @Volatile
    private var createProducerSwitch = true

    /**
     * 阻塞型队列，线程安全方案，提交与消费的核心数据结构，大小5条job数据。
     */
    private val blockQueue = ArrayBlockingQueue<LabelJobData>(5)

    @Synchronized
    @Throws(IllegalStateException::class)
    private fun createProductThread() {
        // Threads and runnables are always added in pairs under @Synchronized. A size mismatch
        // means the two lists were changed elsewhere, and this throws rather than starting another
        // producer.
        if (produceThreadList.size != produceRunnableList.size) { // 稍微自检一下吧。。。
            throw IllegalStateException("producer.thread.count[${produceThreadList.size}] don't match producer.runnable.count[${produceRunnableList.size}]")
        }

        // 判断当前生产线程可以创建多少个，目前是2个；第一个总要创建，门槛只管第二个
        if (produceThreadList.isNotEmpty() && !canCreateMultiProducer()) return

        // The size is read before the add, so the first producer is [0] and the second is [1].
        val index = produceThreadList.size // 直接用list.size充当自增的下标吧
        // Each producer gets its own copy of the list. Only atomProduceIndex is shared, so two
        // producers split the work by claiming indices rather than by owning separate slices.
        val listFileCopy = ArrayList(mListFile) // 复制文件列表
        val produceRunnable = ProduceRunnable(atomProduceIndex, this, blockQueue, listFileCopy, mLabelMMKV)
        val produceThread = Thread(produceRunnable)
        produceThread.start()

        // The thread is started before it is added to the list, so a producer can call back, for
        // example through hungry(), while the list still holds the old count.
        produceThreadList.add(produceThread)
        produceRunnableList.add(produceRunnable)
        LogUtil.i(TAG, "createProductThread() >>> create new producer[$index]. t.name[${produceThread.name}]. tid[${produceThread.id}]")
    }

    private fun canCreateMultiProducer(): Boolean {
        if (!createProducerSwitch) {
            return false // 已经不可以再创建第三个线程了
        }

        // At most two producers. Once refused for any reason, createProducerSwitch stays false and
        // later hungry() calls return at once.
        if (produceThreadList.size >= 2) { // 不能再创建第三个线程了
            LogUtil.i(TAG, "canCreateMultiProducer() >>> producer.count[${produceThreadList.size}] reach threshold[2]")
            createProducerSwitch = false
            return false
        }

        val allFileNum = mListFile.size
        // With 50 files or fewer the single producer is kept. This check also means allFileNum > 0
        // below is always true here.
        if (allFileNum <= 50) { // 文件列表过小，不值得多线程
            LogUtil.i(TAG, "canCreateMultiProducer() >>> file.count[$allFileNum] less than multi-producer threshold[50]")
            createProducerSwitch = false
            return false
        }

        // atomProduceIndex starts at -1 and counts the files taken by all producers together. With
        // 200 files and an index of 181, 181 / 200 = 0.905, so no further producer is added once
        // over 90% is claimed.
        if (allFileNum > 0 && atomProduceIndex.get() / allFileNum.toFloat() > 0.9f) { // 生产进度已经超过90%，不怎么值得了
            LogUtil.i(TAG, "canCreateMultiProducer() >>> produce.percentage more than[90.0]%")
            createProducerSwitch = false
            return false
        }

        return true
    }

    private fun startConsumeThread() {
        // A live consumer is reused, so a second start() keeps the existing consumer and its
        // queue.
        if (consumeThread?.isAlive == true) { // 线程存在且存活，无需重新创建
            LogUtil.i(TAG, "startConsumeThread() >>> thread already exists, but not alive, start directly. priority[${Thread.currentThread().priority}]")
        } else { // 初始化一条新线程
            consumeRunnable = ConsumeRunnable(this, blockQueue, mLabelMMKV)
            consumeThread = Thread(consumeRunnable)
            consumeThread?.start()
            LogUtil.i(TAG, "startConsumeThread() >>> create new consume thread and start directly. t.name[${consumeThread?.name}]. tid[${consumeThread?.id}]")
        }
    }

    @WorkerThread
    override fun onProduceFinished() {
        LogUtil.i(TAG, "onProduceFinished() >>> ")
        // consumeRunnable is null after stopAsyncOnFinished(), so a producer finishing after
        // teardown only logs here.
        if (consumeRunnable == null) {
            LogUtil.e(TAG, "onProduceFinished() >>> miss consume runnable")
            return
        }
        consumeRunnable?.onProduceFinished()
    }

    @WorkerThread
    override fun onConsumeFinished() {
        // Threads and the watchdog are stopped before the result is built, so no late timeout or
        // producer callback follows the success notice.
        stopAsyncOnFinished() // 结束线程会话
        super.notifyFinished()
        val result = generateSortedLabelList(mListFile)
        LogUtil.i(TAG, "onConsumeFinished() >>> cost time:[${System.currentTimeMillis() - startTs}]ms, label.list.size[${result.size}]")
        runOnUiThread { onLabelSuccess(LabelType.Turbo, result) } // 通知成功回调
    }

    @WorkerThread
    override fun onProduceError(errMsg: String) {
        LogUtil.e(TAG, "onProduceError() >>> errMsg:$errMsg")
        // The error callback is scheduled before teardown, so it is queued even if teardown
        // throws.
        runOnUiThread { onLabelError(LabelType.Turbo) } // 通知生产error回调
        interruptOnProduceError() // 打断并结束
    }

    @WorkerThread
    override fun onConsumeError(errMsg: String) {
        LogUtil.e(TAG, "onConsumeError() >>> errMsg:$errMsg")
        runOnUiThread { onLabelError(LabelType.Turbo) } // 通知消费error回调
        interruptOnConsumeError() // 打断并结束
    }

    @WorkerThread
    override fun beep() = watchDogTimer?.beep() ?: Unit

    /**
     * A starving consumer asks for another producer, subject to canCreateMultiProducer().
     */
    @WorkerThread
    override fun hungry() = createProductThread()

    @WorkerThread
    override fun progress() {
        val list = generateSortedLabelList(mListFile)
        runOnUiThread { onLabelProcessing(LabelType.Turbo, list) }
    }

    /**
     * 各会话正常完成时调用
     */
    @WorkerThread
    private fun stopAsyncOnFinished() {
        LogUtil.i(TAG, "stopAsyncOnFinished() >>> tid[${Thread.currentThread().id}] t.name[${Thread.currentThread().name}]")

        // 停止生产线程，安全地
        produceThreadList.forEachIndexed { index, thread ->
            interruptSafely(thread)
            LogUtil.i(TAG, "stopAsyncOnFinished() >>> interrupt produce thread[$index] safely, tid[${thread.id}], t.name[${thread.name}]")
        }
        // Clearing both lists together keeps the size check in createProductThread() consistent.
        produceThreadList.clear()
        produceRunnableList.clear()

        // 停止消费线程
        consumeRunnable = null
        consumeThread?.apply { interruptSafely(this) }
        consumeThread = null

        // 停止看门狗活动
        watchDogTimer?.quit()
        watchDogTimer = null
    }

    @WorkerThread
    private fun interruptOnProduceError() {
        LogUtil.i(TAG, "interruptOnProduceError() >>> tid[${Thread.currentThread().id}] t.name[${Thread.currentThread().name}]")
        interruptConsumeRunnable() // 打断消费任务
        stopAsyncOnFinished() // 结束所有任务
    }

    @WorkerThread
    private fun interruptOnConsumeError() {
        LogUtil.i(TAG, "interruptOnConsumeError() >>> tid[${Thread.currentThread().id}] t.name[${Thread.currentThread().name}]")
        interruptProduceRunnable() // 打断生产任务
        stopAsyncOnFinished() // 结束所有任务
    }

    private fun interruptProduceRunnable() {
        // 打断生产线程，不安全地
        produceRunnableList.forEachIndexed { index, produceRunnable ->
            produceRunnable.onInterrupt()
            LogUtil.i(TAG, "interruptProduceRunnable() >>> interrupt producer inside[$index]")
        }
    }

    private fun interruptConsumeRunnable() {
        // 打断消费线程，不安全地
        consumeRunnable?.apply {
            onInterrupt()
            LogUtil.i(TAG, "interruptConsumeRunnable() >>> interrupt consumer inside")
        }
    }

    private fun interruptSafely(thread: Thread) {
        try {
            // An already-flagged thread is skipped, so repeated teardown does not interrupt it
            // twice.
            if (!thread.isInterrupted) {
                thread.interrupt()
                LogUtil.i(TAG, "interruptSafely() >>> interrupt Thread safely, t.name[${thread.name}], tid[${thread.id}]")
            }
        } catch (interruptE: InterruptedException) {
            LogUtil.e(TAG, "interruptSafely() >>> (don't worry)InterruptedException while interrupting Thread:$interruptE")
        } catch (closeE: ClosedByInterruptException) {
            LogUtil.e(TAG, "interruptSafely() >>> ClosedByInterruptException while interrupting Thread:$closeE")
        } catch (secE: SecurityException) {
            LogUtil.e(TAG, "interruptSafely() >>> SecurityException while interrupting Thread:$secE")
        } catch (e: Exception) {
            LogUtil.e(TAG, "interruptSafely() >>> Exception while interrupting Thread:$e")
        }
    }

    /**
     * 因看门狗机制超时，打断所有任务
     */
    private val alertObserver = object : WDTObserver {
        override fun alert() {
            LogUtil.e(TAG, "alert() >>> timeout")
            onTimeOut()
        }
    }

    /**
     * 调用[interrupt]时置为`true`，[start]时重置
     */
    private val interruptFlag = AtomicBoolean(false)
}

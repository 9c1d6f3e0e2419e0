package com.tencent.intoo.component.wrap.sdk

import android.app.ActivityManager
import android.content.Context
import com.tencent.component.utils.LogUtil

internal object OOMUtils {

    /**
     * 判断是否是OOM
     */
    @JvmStatic
    val Throwable?.isOOM: Boolean
        get() {
            if (this == null) {
                return false
            }
            // Recurses down the cause chain, so an OutOfMemoryError wrapped at any depth counts; a
            // null cause ends the walk with false.
            return if (this is OutOfMemoryError) {
                true
            } else cause.isOOM
        }

    private fun getTotalMemory(context: Context?): Long {
        // If the context is null or the service is missing, getMemoryInfo is never called and the
        // fresh MemoryInfo's zero totalMem is returned.
        val mi = ActivityManager.MemoryInfo()
        (context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(mi)
        return mi.totalMem
    }

    private fun getAvailableMemory(context: Context?): Long {
        val mi = ActivityManager.MemoryInfo()
        (context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(mi)
        return mi.availMem
    }

    private fun getMaxOpenFiles(): String {
        try {
            val users = Runtime.getRuntime().exec("cat /proc/" + android.os.Process.myPid() + "/limits")
            val stdout = users.inputStream
            val bf = stdout.bufferedReader().useLines { lines ->
                lines.firstOrNull { it.startsWith("Max open files") }
            } ?: return "unknown"
            // Collapses the runs of spaces between the soft limit, hard limit and unit columns
            // into "/" separators, so one line of limits becomes a single token.
            return bf.replace("Max open files", "").trim().replace("[ ]+".toRegex(), "/")
        } catch (e: Throwable) {
        }

        return "unknown"
    }

    private fun getCurrentOpenFiles(): String? {
        try {
            val users = Runtime.getRuntime().exec(arrayOf("sh", "-c", "ls /proc/" + android.os.Process.myPid() + "/fd | wc -l"))
            val stdout = users.inputStream
            // The shell pipe prints only the count of open descriptors; readLine yields null if
            // nothing was printed.
            return stdout.bufferedReader().use { it.readLine() }
        } catch (e: Throwable) {
        }

        return "unknown"
    }

    private fun getMaxThreads(): String? {
        try {
            val users = Runtime.getRuntime().exec("cat /proc/sys/kernel/threads-max")
            val stdout = users.inputStream
            return stdout.bufferedReader().use { it.readLine() }
        } catch (e: Throwable) {
        }

        return "unknown"
    }

    private fun getMaxThreads1(): String? {
        try {
            val users = Runtime.getRuntime().exec(arrayOf("sh", "-c", "ulimit -a | grep \"processes\""))
            val stdout = users.inputStream
            return stdout.bufferedReader().use {
                // Only the first line that grep matched is used; the label is stripped and the
                // rest is trimmed.
                val s1 = it.readLine()
                s1?.replace("processes", "")?.trim()
            }
        } catch (e: Throwable) {
        }

        return "unknown"
    }

    private fun getCurrentThreads(): String {
        try {
            val users = Runtime.getRuntime().exec("cat /proc/" + android.os.Process.myPid() + "/status")
            val stdout = users.inputStream
            val bf = stdout.bufferedReader().useLines { lines ->
                lines.firstOrNull { it.startsWith("Threads") }
            } ?: return "unknown"
            // A process status line like "Threads:\t42" becomes "42".
            return bf.replace("Threads:", "").trim()
        } catch (e: Throwable) {
        }

        return "unknown"
    }

    /**
     * Units use 1024 steps and integer division, so 1536 gives "1Kb" and 3145728 gives "3Mb".
     */
    private fun getMb(l: Long?): String {
        if (l == null) {
            return "null"
        }
        return if (l < 1024L) {
            "${l}Byte"
        } else if (l < 1024L * 1024L) {
            "${(l / (1024)).toString()}Kb"
        } else {
            "${(l / (1024 * 1024)).toString()}Mb"
        }
    }

    @JvmStatic
    fun getMemoryText(context: Context?, separator: String = ""): String =
            getMemoryInfo(context).joinToString(separator)

    private fun getMemoryInfo(context: Context?): MutableList<String> = mutableListOf<String>().apply {
        this.add("PID[${android.os.Process.myPid()}]")
        this.add("HeapMax[${getMb(Runtime.getRuntime().maxMemory())}]")
        // Heap in use is the current heap size minus its free part, not the maximum heap.
        this.add("Used[${getMb(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())}]")
        this.add("TotalMemory[${getMb(getTotalMemory(context))}]")
        this.add("AvailableMemory[${getMb(getAvailableMemory(context))}]")
        this.add("MaxFiles[${getMaxOpenFiles()}]")
        this.add("CurrentFiles[${getCurrentOpenFiles()}]")
        this.add("MaxThreads1[${getMaxThreads()}]")
        this.add("MaxThreads2[${getMaxThreads1()}]")
        this.add("CurrentThreads[${getCurrentThreads()}]")
    }

    /**
     * 记录OOM信息
     */
    @JvmStatic
    fun recordOOM(context: Context?, t: Throwable?) {
        // The exception is logged first, so its message still appears even if gathering the
        // statistics later fails.
        logOOM(t)
        recordMemoryInfo(context)
        recordThreads()
    }

    private fun logOOM(e: Throwable?) {
        e?.apply {
            LogUtil.e("OOMUtils", "OOM Info: ${e.message}")
        }
    }

    private fun recordMemoryInfo(context: Context?) {
        LogUtil.i("OOMUtils", "----- Memory Info Start -----")
        getMemoryInfo(context).forEach { it ->
            LogUtil.i("OOMUtils", it)
        }
        LogUtil.i("OOMUtils", "----- Memory Info End -----")
    }

    private fun recordThreads() {
        val currentThread = Thread.currentThread()
        // Walks up to the root thread group so that the enumeration below covers threads from
        // every group, not just the caller's.
        var systemGroup = currentThread.threadGroup
        var parent = systemGroup
        while (systemGroup != null) {
            parent = systemGroup
            systemGroup = systemGroup.parent
        }

        parent?.apply {
            val count = activeCount()
            // activeCount is only an estimate, so the array is made half again as large to leave
            // room for threads started in the meantime; enumerate drops any that do not fit.
            val array = Array<Thread?>(count + count / 2) { null }
            val enumerate = this.enumerate(array)

            val threadCountMap = hashMapOf<String, Int>()

            for (i in 0 until enumerate) {
                val thread = array[i] ?: continue
                // Names are folded into families so that numbered workers are counted together,
                // e.g. "Worker-3" and "Worker-7" become "Worker" with count 2.
                val name = thread.name?.let {
                    when {
                        it.isEmpty() -> "NULL"
                        it.startsWith("AsyncTask") -> "AsyncTask"
                        it.contains("pool") && it.contains("thread") -> "pool-x-thread-x"
                        it.indexOf('-') != -1 && it.substringAfter('-', "").toIntOrNull() != null -> it.substringBefore('-')
                        else -> it
                    }
                } ?: "NULL"
                threadCountMap[name] = (threadCountMap[name] ?: 0) + 1
            }

            if (threadCountMap.isNotEmpty()) {
                // This is the number of distinct name groups, not threads; it decides whether a
                // comma follows an entry.
                val total = threadCountMap.size
                // Sort by count descending, then by name
                threadCountMap.toList().sortedWith(Comparator<Pair<String, Int>> { o1, o2 ->
                    when {
                        // A guard against null pairs; the list built from the map holds none.
                        o1 == null -> 1
                        o2 == null -> -1
                        o1.second > o2.second -> -1
                        o1.second < o2.second -> 1
                        else -> o1.first.compareTo(o2.first)
                    }
                }).take(200).apply {
                    LogUtil.i("OOMUtils", "----- Threads Info Start (count = $enumerate) -----")
                    val stringBuffer = StringBuilder()
                    forEachIndexed { index, pair ->
                        val current = index + 1

                        stringBuffer.append(pair.first)
                        if (pair.second > 1) {
                            stringBuffer.append("[").append(pair.second).append("]")
                        }

                        // Every 20 entries are flushed as one log line, so no single line grows
                        // too long; the last partial line is flushed after the loop.
                        if (current % 20 == 0) {
                            LogUtil.i("OOMUtils", stringBuffer.toString())
                            stringBuffer.clear()
                        } else if (current < total) {
                            stringBuffer.append(",")
                        }
                    }
                    if (stringBuffer.isNotEmpty()) {
                        LogUtil.i("OOMUtils", stringBuffer.toString())
                    }
                    LogUtil.i("OOMUtils", "----- Threads Info End -----")
                }
            }
        }
    }

}

package com.tencent.intoo.component.karaoke

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tencent.component.utils.Base64Codec
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.scheme.KaraokeSchemeUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.MMKVManager

/**
 * 读取剪切板中的K歌SCHEME
 */
class KaraokeSchemeSnapshot {

    // 标记关键字
    private val key = "KaraokeSchemeSnapshot_Launcher"
    // 标记SCHEME过期时间-2小时
    private val validDuration = 2 * 60 * 60 * 1000
    // 剪切板数据SCHEME生效时间
    private val snapshotPrefix = "intoo_scheme_time"
    // 剪切板数据 K歌SCHEME
    private val intooSchemeKey = "intoo_scheme_key"
    // 上报渠道编号
    private val KSONG_INSTALL = "ksong"

    private val TAG = "KaraokeSchemeSnapshot"

    companion object {
        /**
         * Shared by every instance for the life of the process, until clearInstallFrom resets it.
         */
        var installFrom = ""
    }

    fun parseSchemeFromClipboard(): Boolean {
        // One-shot flag, true by default. It is cleared before the clipboard is read, so a failed
        // or throwing parse is never retried.
        val flag: Boolean = MMKVManager.instance.getMMKV().getBoolean(key, true)
        if (!flag) {
            return false
        }
        MMKVManager.instance.getMMKV().putBoolean(key, false)

        return try {
            val clipboard = AppContextHolder.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clipData = clipboard?.primaryClip
            //判断字节数据不为空
            if ((clipData?.itemCount ?: 0) <= 0) {
                return false
            }
            // Only the first clip item is read.
            val text = clipData?.getItemAt(0)?.text ?: return false
            LogUtil.i(TAG, "parseSchemeFromClipboard $text")
            this.parseKaraokeScheme(text)
        } catch (t: Throwable) {
            LogUtil.e(TAG, "parseSchemeFromClipboard error: ${t.message}")
            false
        }

    }

    private fun parseKaraokeScheme(clipboardText: CharSequence): Boolean {
        var valid = false
        if (clipboardText.isBlank()) {
            return valid
        }
        val map = HashMap<String, String>()
        // Without the time key no pairs are parsed, so the creation time falls to 0 and the text
        // is treated as expired.
        if (clipboardText.trim().contains(snapshotPrefix)) {
            clipboardText.split("&").forEach {
                // limit = 2 keeps any '=' inside the value. For example, "a=b==" gives key "a" and
                // value "b==".
                val pair = it.split("=", limit = 2)
                LogUtil.i(TAG, "parseKaraokeScheme 2 ${pair.size}  split & $it")
                if (pair.size == 2) {
                    map[pair[0]] = pair[1]
                }
            }
        }

        val datetime = System.currentTimeMillis()
        val schemeCreateTime = map[snapshotPrefix]?.toLongOrNull() ?: 0L
        // validDuration is 7,200,000 ms. A missing or non-numeric time of 0 always exceeds it.
        if (datetime - schemeCreateTime > validDuration) {
            LogUtil.i(TAG, "parseKaraokeScheme inValidTime")
            setClipboardData("")
            return valid
        }

        val schemeText = map[intooSchemeKey]?.let { Base64Codec.decode(it, Base64Codec.DEFAULT).toString(Charsets.UTF_8) } ?: ""
        LogUtil.i(TAG, "parseKaraokeScheme $schemeText")
        valid = KaraokeSchemeUtil().isValidScheme(schemeText)
        if (valid) {
            installFrom = KSONG_INSTALL
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                // NEW_TASK is required because the activity is started from a non-Activity
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse(schemeText)
                AppContextHolder.context.startActivity(intent)
            } catch (t: Throwable) {
                LogUtil.e(TAG, "dumpToTarget error:${t.message}")
                valid = false
            }
        }
        // The clipboard is overwritten whether or not the scheme was valid, so it is consumed
        // once.
        setClipboardData("")
        return valid
    }

    fun clearInstallFrom() {
        installFrom = ""
    }

    private fun setClipboardData(data: String) {
        val clipboard = AppContextHolder.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clipData = clipboard?.primaryClip
        //判断字节数据不为空
        if ((clipData?.itemCount ?: 0) <= 0) {
            return
        }
        clipboard?.setPrimaryClip(ClipData.newPlainText("intoo_scheme", data))
    }
}

package tv.danmaku.ijk.media.player.log;

import android.util.Log;

import java.util.Locale;

public class Logger2 {
    public static void error(String tag, String info){
        Log.e(tag,info);
    }
    public static void info(String tag, String info){
        Log.i(tag,info);
    }
    public static void infoFormat(String tag,String info,Object... args){
        // Locale.US keeps number formatting independent of the device locale, e.g. 1.5 stays "1.5"
        // rather than "1,5".
        Log.i(tag,String.format(Locale.US,info,args));
    }
    public static void warn(String tag,String info){
        Log.w(tag,info);
    }
    public static void printThrowable(Throwable e){
        e.printStackTrace();
    }
}

package com.tencent.component.debug;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.annotation.Public;

/**
 * Wraps a Parcelable record that holds a time value and a message.
 */
@Public
public final class PerfTracer extends FilterConfig
{
    @Public
    public static class PerfRecord implements Parcelable
    {
        final long time;
        String msg;

        /**
         * Rebuilds records only through the private Parcel constructor.
         */
        public static final Parcelable.Creator<PerfRecord> CREATOR = new Parcelable.Creator()
        {
            @Override
            public PerfTracer.PerfRecord createFromParcel(Parcel source)
            {
                return new PerfTracer.PerfRecord(source);
            }

            @Override
            public PerfTracer.PerfRecord[] newArray(int size)
            {
                return new PerfTracer.PerfRecord[size];
            }
        };

        private PerfRecord(Parcel parcel)
        {
            // The read order must match writeToParcel: time first, then msg.
            this.time = parcel.readLong();
            this.msg = parcel.readString();
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // This field order is what the Parcel constructor reads back; changing one side breaks
            // the other.
            dest.writeLong(this.time);
            dest.writeString(this.msg);
        }
    }
}

package com.tencent.component.debug;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps a Parcelable record that holds a time value and a message.
 */
public final class TimeTracer
        extends FilterConfig
{
    public static class TimeRecord
            implements Parcelable
    {
        final long time;
        String msg;

        public static final Parcelable.Creator<TimeRecord> CREATOR = new Parcelable.Creator()
        {
            @Override
            public TimeTracer.TimeRecord createFromParcel(Parcel source)
            {
                return new TimeTracer.TimeRecord(source);
            }

            @Override
            public TimeTracer.TimeRecord[] newArray(int size)
            {
                return new TimeTracer.TimeRecord[size];
            }
        };

        private TimeRecord(Parcel parcel)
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
            // This field order is what the Parcel constructor reads back; keep both sides in step.
            dest.writeLong(this.time);
            dest.writeString(this.msg);
        }
    }
}

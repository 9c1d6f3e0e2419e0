package com.tencent.intoo.component.utils.jce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dorroto.RecHashtagItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParcelableJceStructTest {
    private static ParcelableJceStruct throughParcel(ParcelableJceStruct value) {
        Bundle b = new Bundle();
        b.putParcelable("topic", value);
        Parcel p = Parcel.obtain();
        p.writeBundle(b);
        p.setDataPosition(0);
        Bundle back = p.readBundle(ParcelableJceStruct.class.getClassLoader());
        p.recycle();
        return back.getParcelable("topic");
    }

    @Test
    public void structComesBackWithItsFields() {
        RecHashtagItem item = new RecHashtagItem();
        item.uiHashtagId = 77;
        item.strHashtagTitle = "summer";
        Intent intent = new Intent().putExtra("intoo://intoo.com/publish.topic_item",
                throughParcel(new ParcelableJceStruct(item, RecHashtagItem.class.getCanonicalName())));

        RecHashtagItem back = (RecHashtagItem) ((ParcelableJceStruct) intent
                .getParcelableExtra("intoo://intoo.com/publish.topic_item")).getJceStruct();
        assertEquals(77, back.uiHashtagId);
        assertEquals("summer", back.strHashtagTitle);
    }

    @Test
    public void unknownClassOrMissingStructComesBackAsNull() {
        assertNull(throughParcel(new ParcelableJceStruct(new RecHashtagItem(), "no.such.Struct")).getJceStruct());
        assertNull(throughParcel(new ParcelableJceStruct(null, RecHashtagItem.class.getName())).getJceStruct());
    }
}

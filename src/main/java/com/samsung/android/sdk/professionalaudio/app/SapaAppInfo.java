package com.samsung.android.sdk.professionalaudio.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.sdk.professionalaudio.SapaPort;

import java.util.ArrayList;
import java.util.Set;

/**
 * Parcelable describing one app instance. It is marshalled as a single Bundle whose keys are fully
 * qualified, so they do not clash with anything else the Bundle carries.
 */
public class SapaAppInfo implements Parcelable {
    private static final String LOG_TAG = "professionalaudioconnection:library:j:SapaAppInfo ";
    private static final String SAPA_APPINFO_PACKAGENAME_KEY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.packagename";
    private static final String SAPA_APPINFO_VENDORNAME_KEY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.vendorname";
    private static final String SAPA_APPINFO_PRODUCTGROUPNAME_KEY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.productgroupname";
    private static final String SAPA_APPINFO_APPNAME_KEY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.appname";
    private static final String SAPA_APPINFO_VERSION_KEY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.version";
    private static final String SAPA_APPINFO_CATEGORY_KEY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.category";
    private static final String SAPA_APPINFO_MULTIINSTANCE_ENABLED_KEY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.multiinstanceenabled";
    private static final String SAPA_APPINFO_BACKGROUND_SERVICE_KEY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.backgroundservice";
    private static final String SAPA_APPINFO_INSTANCEID_KEY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.instanceid";
    private static final String SAPA_APPINFO_PORTS_KEY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.ports";
    private static final String SAPA_APPINFO_CONFIGURATION_KEY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.configuration";
    private static final String SAPA_APPINFO_ACTIONS_KEY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.actions";
    private static final String SAPA_APPINFO_MIDIINPORTCOUNT_KEY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.midiinportcount";
    private static final String SAPA_APPINFO_MIDIOUTPORTCOUNT_KEY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.midioutportcount";
    private static final String SAPA_APPINFO_AUDIOINPORTCOUNT_KEY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.audioinportcount";
    private static final String SAPA_APPINFO_AUDIOOUTPORTCOUNT_KEY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.audiooutportcount";
    private static final String SAPA_APPINFO_DESCRIPTION_KEY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.description";
    private static final String SAPA_APPINFO_METADATA_KEY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.metadata";

    /**
     * Starts empty for the no-argument constructor. Reading from a parcel replaces it, and writing
     * adds to it, so unknown keys from an incoming parcel are forwarded.
     */
    private Bundle bundle = new Bundle();
    private String mPackageName;
    private String vendorName;
    private String productGroupName;
    private String appName;
    private String mVersionName;
    private String description;
    private Bundle metadata;
    private int category;
    private boolean multiInstanceEnabled;
    private String backgroundService;
    private String instanceId;
    private ArrayList<SapaPort> ports = new ArrayList<SapaPort>();
    private Bundle configuration;
    private SparseArray<SapaActionInfo> actions = new SparseArray<SapaActionInfo>();
    private int midiInPortCount;
    private int midiOutPortCount;
    private int audioInPortCount;
    private int audioOutPortCount;

    public SapaAppInfo() {
    }

    public SapaAppInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Returns the live array, not a copy. Changes made through it alter this instance.
     */
    public final SparseArray<SapaActionInfo> getActions() {
        return this.actions;
    }

    /**
     * Never leaves actions null. A null argument clears the current array in place, which callers
     * holding the getActions result will see, or creates a new one. This lets equals and
     * writeToParcel call size() safely.
     */
    public final void setActions(SparseArray<SapaActionInfo> value) {
        if (value != null)
            this.actions = value;
        else if (this.actions == null)
            this.actions = new SparseArray<SapaActionInfo>();
        else
            this.actions.clear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        bundle.putString(SAPA_APPINFO_PACKAGENAME_KEY, mPackageName);
        bundle.putString(SAPA_APPINFO_VENDORNAME_KEY, vendorName);
        bundle.putString(SAPA_APPINFO_PRODUCTGROUPNAME_KEY, productGroupName);
        bundle.putString(SAPA_APPINFO_APPNAME_KEY, appName);
        bundle.putString(SAPA_APPINFO_VERSION_KEY, mVersionName);
        bundle.putInt(SAPA_APPINFO_CATEGORY_KEY, category);
        bundle.putBoolean(SAPA_APPINFO_MULTIINSTANCE_ENABLED_KEY, multiInstanceEnabled);
        bundle.putString(SAPA_APPINFO_BACKGROUND_SERVICE_KEY, backgroundService);
        bundle.putString(SAPA_APPINFO_INSTANCEID_KEY, instanceId);
        bundle.putParcelableArrayList(SAPA_APPINFO_PORTS_KEY, ports);
        bundle.putBundle(SAPA_APPINFO_CONFIGURATION_KEY, configuration);
        // Goes through getActions so the array written is the same one equals compares.
        bundle.putSparseParcelableArray(SAPA_APPINFO_ACTIONS_KEY, getActions());
        bundle.putInt(SAPA_APPINFO_MIDIINPORTCOUNT_KEY, midiInPortCount);
        bundle.putInt(SAPA_APPINFO_MIDIOUTPORTCOUNT_KEY, midiOutPortCount);
        bundle.putInt(SAPA_APPINFO_AUDIOINPORTCOUNT_KEY, audioInPortCount);
        bundle.putInt(SAPA_APPINFO_AUDIOOUTPORTCOUNT_KEY, audioOutPortCount);

        // The order of puts does not matter in a Bundle; only the key strings must match
        // readFromParcel.
        bundle.putString(SAPA_APPINFO_DESCRIPTION_KEY, description);
        bundle.putBundle(SAPA_APPINFO_METADATA_KEY, metadata);

        out.writeBundle(bundle);
    }

    private void readFromParcel(Parcel in) {
        bundle = in.readBundle();
        // Must come before any read below. Ports and actions are parcelables that the default
        // loader may not be able to find.
        bundle.setClassLoader(getClass().getClassLoader());

        mPackageName = bundle.getString(SAPA_APPINFO_PACKAGENAME_KEY);
        vendorName = bundle.getString(SAPA_APPINFO_VENDORNAME_KEY);
        productGroupName = bundle.getString(SAPA_APPINFO_PRODUCTGROUPNAME_KEY);
        appName = bundle.getString(SAPA_APPINFO_APPNAME_KEY);
        mVersionName = bundle.getString(SAPA_APPINFO_VERSION_KEY);
        category = bundle.getInt(SAPA_APPINFO_CATEGORY_KEY);
        multiInstanceEnabled = bundle.getBoolean(SAPA_APPINFO_MULTIINSTANCE_ENABLED_KEY);
        backgroundService = bundle.getString(SAPA_APPINFO_BACKGROUND_SERVICE_KEY);
        instanceId = bundle.getString(SAPA_APPINFO_INSTANCEID_KEY);
        configuration = bundle.getBundle(SAPA_APPINFO_CONFIGURATION_KEY);
        // Null when the sender omitted the key. equals and hashCode both handle a null ports list.
        ports = bundle.getParcelableArrayList(SAPA_APPINFO_PORTS_KEY);
        // A missing count is only logged. getInt then yields 0, so parcels from senders that lack
        // these keys still load.
        if (!bundle.containsKey(SAPA_APPINFO_MIDIINPORTCOUNT_KEY))
            Log.w(LOG_TAG, "" + SAPA_APPINFO_MIDIINPORTCOUNT_KEY + " not included in parcel.");
        if (!bundle.containsKey(SAPA_APPINFO_MIDIOUTPORTCOUNT_KEY))
            Log.w(LOG_TAG, "" + SAPA_APPINFO_MIDIOUTPORTCOUNT_KEY + " not included in parcel.");
        if (!bundle.containsKey(SAPA_APPINFO_AUDIOINPORTCOUNT_KEY))
            Log.w(LOG_TAG, "" + SAPA_APPINFO_AUDIOINPORTCOUNT_KEY + " not included in parcel.");
        if (!bundle.containsKey(SAPA_APPINFO_AUDIOOUTPORTCOUNT_KEY))
            Log.w(LOG_TAG, "" + SAPA_APPINFO_AUDIOOUTPORTCOUNT_KEY + " not included in parcel.");
        midiInPortCount = bundle.getInt(SAPA_APPINFO_MIDIINPORTCOUNT_KEY);
        midiOutPortCount = bundle.getInt(SAPA_APPINFO_MIDIOUTPORTCOUNT_KEY);
        audioInPortCount = bundle.getInt(SAPA_APPINFO_AUDIOINPORTCOUNT_KEY);
        audioOutPortCount = bundle.getInt(SAPA_APPINFO_AUDIOOUTPORTCOUNT_KEY);
        // Held in a local and assigned through setActions, so an absent key leaves an empty array
        // instead of null.
        SparseArray<SapaActionInfo> value = bundle.getSparseParcelableArray(SAPA_APPINFO_ACTIONS_KEY);

        description = bundle.getString(SAPA_APPINFO_DESCRIPTION_KEY);
        metadata = bundle.getBundle(SAPA_APPINFO_METADATA_KEY);
        this.setActions(value);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        for (int i = 0; actions != null && i < actions.size(); ++i)
            result = prime * result + ((actions.valueAt(i) == null) ? 0 : actions.valueAt(i).hashCode());
        result = prime * result + ((mVersionName == null) ? 0 : mVersionName.hashCode());
        result = prime * result + ((configuration == null) ? 0 : configuration.keySet().hashCode());
        result = prime * result + ((instanceId == null) ? 0 : instanceId.hashCode());
        result = prime * result + (multiInstanceEnabled ? 1231 : 1237);
        result = prime * result + ((mPackageName == null) ? 0 : mPackageName.hashCode());
        result = prime * result + ((ports == null) ? 0 : ports.hashCode());
        return result;
    }

    /** default implementation */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof SapaAppInfo))
            return false;
        SapaAppInfo other = (SapaAppInfo) obj;
        if (mPackageName == null) {
            if (other.mPackageName != null)
                return false;
        } else if (!mPackageName.equals(other.mPackageName))
            return false;
        if (instanceId == null) {
            if (other.instanceId != null)
                return false;
        } else if (!instanceId.equals(other.instanceId))
            return false;
        // SparseArray keeps its keys in ascending order, so index i pairs the i-th smallest key of
        // each side.
        if (actions.size() != other.actions.size())
            return false;
        for (int i = 0; i < actions.size(); ++i) {
            int key = actions.keyAt(i);
            int otherKey = other.actions.keyAt(i);
            SapaActionInfo thisValue = actions.get(key);
            SapaActionInfo otherValue = other.actions.get(otherKey);
            if (thisValue == null) {
                if (otherValue != null)
                    return false;
            } else if (!thisValue.equals(otherValue))
                return false;
        }
        if (mVersionName == null) {
            if (other.mVersionName != null)
                return false;
        } else if (!mVersionName.equals(other.mVersionName))
            return false;
        // Bundle does not override equals. Configurations match when both hold the same number of
        // keys and every key maps to an equal value.
        if (configuration == null) {
            if (other.configuration != null)
                return false;
        } else {
            if (other.configuration == null)
                return false;
            Set<String> mine = configuration.keySet();
            Set<String> other_keys = other.configuration.keySet();
            if (other_keys.size() != mine.size())
                return false;

            for (String key : mine) {
                if (!other_keys.contains(key))
                    return false;
                if (!configuration.get(key).equals(other.configuration.get(key)))
                    return false;
            }
        }
        // Vendor, product group, app name, category, description, metadata, background service and
        // port counts are not compared. Instances that differ only in those fields are equal.
        if (multiInstanceEnabled != other.multiInstanceEnabled)
            return false;
        if (ports == null) {
            if (other.ports != null)
                return false;
        } else if (!ports.equals(other.ports))
            return false;
        return true;
    }

    /**
     * Required by Parcelable. It rebuilds instances through the Parcel constructor.
     */
    public static final Creator<SapaAppInfo> CREATOR = new Creator<SapaAppInfo>() {

        @Override
        public SapaAppInfo createFromParcel(Parcel src) {
            return new SapaAppInfo(src);
        }

        @Override
        public SapaAppInfo[] newArray(int size) {
            return new SapaAppInfo[size];
        }

    };
}

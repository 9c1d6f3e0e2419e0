package com.tencent.demowithgui;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * One face result from a native scan, passed between components as a Parcelable.
 */
public class YTFaceFeature implements Parcelable
{
	public String fileName = null;
	public float[] featureData = new float[257]; 
	public int[] faceRect = new int[4];
	/**
	 * Stays -9 until a label is assigned.
	 */
	public int faceLabel = -9;
	public float yaw = 0.f;
	public float roll = 0.f;
	public float pitch = 0.f;
	public float confidence = 0.f;
	public Bitmap thumb = null;

	/**
	 * Converts faceRect into fractions of the view and stores them in yaw, roll, pitch and
	 * confidence. For example, rect (50,100,200,300) in a 1000x2000 view gives 0.05, 0.05, 0.2,
	 * 0.15. Returns false and leaves the fields unchanged on invalid input.
	 */
	public boolean uniform(int viewWidth, int viewHeight)
	{
		if(viewWidth <= 0 || viewHeight <= 0)
		{
			return false;
		}
		else if (faceRect == null || faceRect.length < 4)
		{
			return false;
		}
		else
		{
			int x = faceRect[0];
			int y = faceRect[1];
			int w = faceRect[2];
			int h = faceRect[3];
			
			// Rejects empty rects and rects lying entirely left of or above the view.
			if(w <= 0 || h <= 0 || x + w <= 0 || y + h <= 0)
			{
				return false;
			}
			else
			{
				float rx = ((float) x) / ((float) viewWidth);
				float ry = ((float) y) / ((float) viewHeight);
				float rw = ((float) w) / ((float) viewWidth);
				float rh = ((float) h) / ((float) viewHeight);
				setUniformParams(rx, ry, rw, rh);
				return true;
			}
		}
	}
	
	private void setUniformParams(float yaw, float roll, float pitch, float confidence)
	{
		this.yaw = yaw;
		this.roll = roll;
		this.pitch = pitch;
		this.confidence = confidence;
	}
	
	@NonNull
	public float[] getUniformParams()
	{
		return new float[]{yaw, roll, pitch, confidence};
	}
	
	/**
	 * Checks only pitch and confidence, which hold the normalized width and height after
	 * uniform(). A NaN value fails both range tests.
	 */
	public boolean isUniformed()
	{
		if(!(pitch >= 0 && pitch <= 1))
		{	
			return false;
		}
		else if(!(confidence >= 0 && confidence <= 1))
		{	
			return false;
		}
		else
		{	
			return true;
		}
	}


	public static final Parcelable.Creator<YTFaceFeature> CREATOR = new Parcelable.Creator<YTFaceFeature>()
	{
		@Override
		public YTFaceFeature createFromParcel(Parcel in)
		{
			// Fields must be read in exactly the order writeToParcel writes them. thumb is not
			// parceled, so it comes back as null.
			YTFaceFeature feature = new YTFaceFeature();
			feature.fileName = in.readString();
			feature.featureData = new float[257];
			in.readFloatArray(feature.featureData);
			feature.faceRect = new int[4];
			in.readIntArray(feature.faceRect);
			feature.faceLabel = in.readInt();
			feature.yaw = in.readFloat(); 
			feature.roll = in.readFloat(); 
			feature.pitch = in.readFloat(); 
			feature.confidence = in.readFloat();
			return feature;
		}

		@Override
		public YTFaceFeature[] newArray(int size)
		{
			return new YTFaceFeature[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(fileName);
		dest.writeFloatArray(featureData);
		dest.writeIntArray(faceRect);
		dest.writeInt(faceLabel);
		dest.writeFloat(yaw);
		dest.writeFloat(roll);
		dest.writeFloat(pitch);
		dest.writeFloat(confidence);
	}
}

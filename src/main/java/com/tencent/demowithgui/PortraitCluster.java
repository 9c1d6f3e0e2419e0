package com.tencent.demowithgui;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;
import com.tencent.ytcommon.auth.LicenseAuth;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Wraps the native face detection, feature extraction and clustering libraries. init() must return
 * true before any native method is called.
 */
public class PortraitCluster
{
    public native int[] nativeInitFaceDetection(String modelDir);
    public native int nativeReleaseFaceDetection();


    public native int nativeInitFaceExtFeature(String modelDir);
    public native int nativeReleaseFaceExtFeature();


    public native YTFaceFeature[] nativeScanFile(String imagePath, boolean doExtFeature, int minFaceSize, boolean enableMaxFaceOnly);

	public native YTFaceFeature[] nativeScanData(int[] nv21Data, int width, int height, boolean doExtFeature, int minFaceSize, boolean enableMaxFaceOnly);


	public native int nativeAddFeatureData(int id, float[] feature, int dim);
	public native int nativeClearFeatureData();

	public native int nativeGetFaceLabel(int id);
	public native float[] nativeGetFaceFeature(int id);

	public native int nativeGetFeatureDataSize();


	public native int nativeDoCluster(boolean enableMultiThread);

	private final List<String> modelNames;
	private final List<Integer> modelSizes;
	private String modelDirectory;
	private final int modelCount;

	public PortraitCluster()
	{
		modelCount = 17;
		modelNames = Arrays.asList("ccnf_patches_1_my82.txt", "FaceFeature_8_1_1_nchw", "net2.rapidnetmodel", "net1.rapidnetmodel",
				"pdm_82_aligned_my82.txt", "net_align.protocol.bin", "cvt_table", "pdm.txt", "fc_eval.rpdm", "rotBasis.bin",
				"meshBasis.bin", "net1_bin.rapidnetproto", "net2_bin.rapidnetproto", "net_align.rapidnetmodel", "net3_bin.rapidnetproto",
				"pdm_82.txt", "net3.rapidnetmodel");
		// Expected byte length of each model file, index-matched with modelNames. Both lists must
		// hold modelCount entries, or the existing-model check fails and models are extracted
		// again on every init.
		modelSizes = Arrays.asList(516108, 8751034, 401022, 26800, 66714, 2264, 891, 70666, 466855, 23912, 396152, 736, 808, 1225720, 984, 64141, 1546252);

		modelDirectory = null;
	}
	
	public boolean init(Context context)
	{
		// The native libraries must be loaded before any native method, including the model init
		// further down, can be resolved.
		if (!loadLibraries2())
		{
			LogUtil.e("PortraitCluster", "init() >>> fail to load libraries");
			return false;
		}
		
		// The other steps read modelDirectory, so it has to be set before unzipModels and
		// initModels2 run.
		modelDirectory = context.getFilesDir().getAbsolutePath() + "/FaceCluster/models/";
		
		// Any non-zero result aborts init, and the model files are not touched.
		int authResult = LicenseAuth.initAuth(context, "rel_intoo.lic", 0);
		if (authResult != 0)
		{	
		    LogUtil.e("PortraitCluster", "init() >>> fail to auth, result code:" + authResult + ", reason:" + LicenseAuth.getFailedReason(authResult));
			return false;
		}
		
		// Short-circuit: native models are initialized only after the files on disk are confirmed
		// or freshly extracted.
		if (!unzipModels(context) || !initModels2())
		{
			return false;
		}

		return true;
	}

	private boolean loadLibraries2()
	{
		try
		{
		    // Dependencies load first and the JNI bridge loads last, so its symbols can link
		    // against the libraries already loaded.
		    System.loadLibrary("YTFaceExtFeature");
		    System.loadLibrary("YTCommon");
		    System.loadLibrary("YTFaceCluster");
		    System.loadLibrary("YTFaceTrackPro");
			System.loadLibrary("YTFaceClusterJNI");
			LogUtil.i("PortraitCluster", "loadLibraries() >>> load libraries success");
			return true;
		}catch(UnsatisfiedLinkError error)
		{
			LogUtil.e("PortraitCluster", "loadLibraries() >>> UnsatisfiedLinkError while loading library:" + error);
			return false;
		}
	}
	
	public void release()
	{
		// Stored feature data is cleared before the detection and feature engines are released.
		nativeClearFeatureData();
		nativeReleaseFaceDetection();
		nativeReleaseFaceExtFeature();
	}
	
	private boolean unzipModels(Context context)
	{	
		// If every model is already present with its expected size, the asset copy and unzip are
		// skipped.
		if(checkExistingModels2())
		{	
			LogUtil.i("PortraitCluster", "unZipModels() >>> check existing models pass");
			return true;
		}
		
		final String modelZipPath = context.getFilesDir().getAbsolutePath() + "/" + "models.zip";
		LogUtil.i("PortraitCluster", "unZipModels() >>> try copy ZipModels to path:" + modelZipPath);
		if (!FileUtils.copyAsset(context.getAssets(), "models.zip", modelZipPath))
		{	
			LogUtil.e("PortraitCluster", "unZipModels() >>> fail to copy assets to path:" + modelZipPath);
			return false;
		}

		LogUtil.i("PortraitCluster", "unZipModels() >>> try to unzip models to path:" + modelDirectory);		
		final File localZipFile = new File(modelZipPath);
		if(localZipFile.exists() && localZipFile.isFile())
		{
			if(!FileUtils.unzip(localZipFile, modelDirectory))
			{
			    LogUtil.e("PortraitCluster", "unZipModels() >>> fail to unzip");
				return false;
			}
			else
			{
				LogUtil.i("PortraitCluster", "unZipModels() >>> unzip success");
			}
		}
		else
		{
			// The logged value is the result of deleting whatever sits at the zip path.
			LogUtil.e("PortraitCluster", "unZipModels() >>> localZipFile don't exists or not a file:" + localZipFile.delete());
			return false;
		}
		
		return true;
	}
	
	/**
	 *<pre>
	 * analysis existing models.
	 *</pre>
	 * @return true if all models exist with the expected sizes, false if models need to be unzipped
	 */
	private boolean checkExistingModels2()
	{
		if (modelNames.size() != modelCount || modelSizes.size() != modelCount)
		{	
			LogUtil.w("PortraitCluster", "checkExistingModels() >>> MODEL_NAMES.size:" + modelNames.size() + " or MODEL_SIZES.size:" + modelSizes.size() + " didn't match:" + modelCount);
			return false;
		}

		final File modelDir = new File(modelDirectory);
		if(!modelDir.exists())
		{
		    LogUtil.i("PortraitCluster", "checkExistingModels() >>> MODEL_DIRECTORY don't exists");
			return false;
		}
		
		if(!modelDir.isDirectory())
		{
			LogUtil.w("PortraitCluster", "checkExistingModels() >>> MODEL_DIRECTORY is not a directory");
			clearModelDirectory2();
			return false;
		}
		
		final File[] models = modelDir.listFiles();
		// Fewer entries than expected models means at least one is missing. Extra files are
		// allowed.
		if(models.length < modelCount)
		{
			LogUtil.e("PortraitCluster", "checkExistingModels() >>> models.size:" + models.length + " less than " + modelCount);
			clearModelDirectory2();
			return false;
		}
		
		int validCount = 0;
		// Each expected model counts at most once because of the break. A match needs a
		// case-insensitive name match and the exact byte size.
		for(int i = 0; i < modelCount; i++)
		{
			String modelName = modelNames.get(i);
			long modelSize = modelSizes.get(i);

			for(File model: models)
			{
				String fileName = model.getName(); 
				long fileSize = model.length();

				if(TextUtils.isEmpty(modelName))
				{	
					continue;
				}
		
				if(modelName.equalsIgnoreCase(fileName) && modelSize == fileSize)	
				{
					validCount++;
					break;
				}
			}
		}

		if(validCount < modelCount)
		{
			LogUtil.e("PortraitCluster", "checkExistingModels() >>> validCount:" + validCount + " less than " + modelCount);
			clearModelDirectory2();
			return false;
		}
	
		LogUtil.i("PortraitCluster", "checkExistingModels() >>> check pass");
		return true;
	}
	
	private void clearModelDirectory2()
	{
		if(TextUtils.isEmpty(modelDirectory))
		{
			LogUtil.w("PortraitCluster", "clearModelDirectory() >>> MODEL_DIRECTORY is empty");
			return;
		}
		
		final File mDir = new File(modelDirectory);
		if(mDir.exists())
		{
		    LogUtil.i("PortraitCluster", "clearModelDirectory() >>> clear model dir:" + mDir.delete());
		}
		else
		{
		    LogUtil.w("PortraitCluster", "clearModelDirectory() >>> dir don't exists");
		}
	}
	
	private boolean initModels2()
	{
		if(TextUtils.isEmpty(modelDirectory))
		{	
			LogUtil.e("PortraitCluster", "initModels() >>> MODEL_DIRECTORY is empty!");
			return false;
		}

		// One result code comes back per detection sub-model. The first non-zero code fails init,
		// and its index is logged.
		final int[] retCodes = nativeInitFaceDetection(modelDirectory);
		for(int i = 0; i < retCodes.length; i++)
		{
			int retCode = retCodes[i];
			if(retCode!=0)
			{
				LogUtil.e("PortraitCluster", "initModels() >>> some face init fail:" + retCode + ", index:" + i);
				return false;
			}
		} 

		final int extRetCode = nativeInitFaceExtFeature(modelDirectory);
		if(extRetCode!=0)
		{
			LogUtil.e("PortraitCluster", "initModels() >>> fail to init face ext, retCode:" + extRetCode);
			// Detection is torn down again so that a failed init leaves no engine initialized.
			nativeReleaseFaceDetection();
			return false;
		}
		else
		{
		    LogUtil.i("PortraitCluster", "initModels() >>> init face ext success");
			return true;
		}
	}
}

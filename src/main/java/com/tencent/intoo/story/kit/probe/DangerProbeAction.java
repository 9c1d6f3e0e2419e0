package com.tencent.intoo.story.kit.probe;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 通过 AIDL 提供的危险辅助动作。<br/>
 */
public interface DangerProbeAction extends IInterface
{
	/**
	 * 检查 shader code 的兼容性。<br/>
	 *
	 * @param shaderCode 需要检查的 shader code
	 * @return 结果码
	 * @throws RemoteException AIDL 出错
	 */
	int checkShaderCompatibility(String shaderCode) throws RemoteException;

	/**
	 * 预编译指定的 shader code。<br/>
	 * @param shaderCode Shader Code
	 * @return 结果码
	 * @throws RemoteException AIDL 出错
	 */
	int precompileShader(String shaderCode) throws RemoteException;

	/**
	 * 模拟指定的动作。<br/>
	 * @param simulatedAction 模拟动作ID
	 * @return 结果码
	 * @throws RemoteException AIDL 出错
	 */
	int simulateAction(int simulatedAction) throws RemoteException;

	/**
	 * 停止服务
	 * @throws RemoteException AIDL 出错
	 */
	void forceStop() throws RemoteException;

	/**
	 * Binder stub for this interface. Transaction codes 1 to 4 map to the four methods in
	 * declaration order, and Proxy must send the same codes. Renumbering a method on one side only
	 * breaks the other.
	 */
	abstract class Stub extends Binder implements DangerProbeAction
	{
		public Stub()
		{
			// Registers this object under the descriptor string so queryLocalInterface can find it
			// in the same process. The string must match every writeInterfaceToken and
			// enforceInterface call below.
			attachInterface(this, "com.tencent.intoo.story.kit.probe.DangerProbeAction");
		}

		public static DangerProbeAction asInterface(IBinder iBinder)
		{
			if (iBinder == null)
			{
				return null;
			}
			// In the same process the local Stub is returned directly and no parceling happens.
			// Across processes a Proxy wraps the binder.
			IInterface queryLocalInterface = iBinder.queryLocalInterface("com.tencent.intoo.story.kit.probe.DangerProbeAction");
			if (queryLocalInterface != null && (queryLocalInterface instanceof DangerProbeAction))
			{
				return (DangerProbeAction) queryLocalInterface;
			}
			return new Proxy(iBinder);
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			// Each case must read arguments in the same order and types the Proxy wrote them. It
			// writes writeNoException before the result so the caller's readException finds the
			// header first.
			switch (code)
			{
			case 1:
				data.enforceInterface("com.tencent.intoo.story.kit.probe.DangerProbeAction");
				int compatibility = checkShaderCompatibility(data.readString());
				reply.writeNoException();
				reply.writeInt(compatibility);
				return true;
			case 2:
				data.enforceInterface("com.tencent.intoo.story.kit.probe.DangerProbeAction");
				int result = precompileShader(data.readString());
				reply.writeNoException();
				reply.writeInt(result);
				return true;
			case 3:
				data.enforceInterface("com.tencent.intoo.story.kit.probe.DangerProbeAction");
				int action = simulateAction(data.readInt());
				reply.writeNoException();
				reply.writeInt(action);
				return true;
			case 4:
				data.enforceInterface("com.tencent.intoo.story.kit.probe.DangerProbeAction");
				forceStop();
				reply.writeNoException();
				return true;
			// Interface query transaction: it replies with the descriptor only. It performs no
			// enforceInterface check, because the caller sends no token.
			case IBinder.INTERFACE_TRANSACTION:
				reply.writeString("com.tencent.intoo.story.kit.probe.DangerProbeAction");
				return true;
			// Unknown codes fall through to Binder's default handling.
			default:
				return super.onTransact(code, data, reply, flags);
			}
		}

		/**
		 * Client-side marshalling. Every call obtains two Parcels and recycles both in finally,
		 * even when transact or readException throws.
		 */
		private static class Proxy implements DangerProbeAction
		{
			private IBinder mRemote;

			Proxy(IBinder mRemote)
			{
				this.mRemote = mRemote;
			}

			@Override
			public IBinder asBinder()
			{
				return this.mRemote;
			}

			@Override
			public int checkShaderCompatibility(String shaderCode) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken("com.tencent.intoo.story.kit.probe.DangerProbeAction");
					data.writeString(shaderCode);
					this.mRemote.transact(1, data, reply, 0);
					// This rethrows any exception the remote side reported. It must run before
					// readInt, because the reply starts with the exception header.
					reply.readException();
					return reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public int precompileShader(String shaderCode) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken("com.tencent.intoo.story.kit.probe.DangerProbeAction");
					data.writeString(shaderCode);
					this.mRemote.transact(2, data, reply, 0);
					reply.readException();
					return reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public int simulateAction(int simulatedAction) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken("com.tencent.intoo.story.kit.probe.DangerProbeAction");
					data.writeInt(simulatedAction);
					this.mRemote.transact(3, data, reply, 0);
					reply.readException();
					return reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * No result is read, but readException is still needed so remote failures surface
			 * here.
			 */
			@Override
			public void forceStop() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken("com.tencent.intoo.story.kit.probe.DangerProbeAction");
					this.mRemote.transact(4, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}

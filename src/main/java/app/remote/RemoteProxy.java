package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface{
    //Creates the remote proxy instance with the passed in IBinder [binder] and descriptor [descriptor]
    protected RemoteProxy(IBinder binder, String descriptor){
        this.binder = binder;
        this.descriptor = descriptor;
    }

    //Returns the IBinder object that represents the remote object
    @Override
    public IBinder asBinder() {
        return binder;
    }

    //Returns a new Parcel object with the descriptor of the remote proxy written into it
    protected final Parcel newParcel() {
        Parcel parcel = Parcel.obtain();
        // The remote side checks this token against its descriptor before reading the arguments.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    //Sends [data] as transaction [code] and returns the reply Parcel; [data] is always recycled
    protected final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply.
            reply.readException();
        } catch(RuntimeException e) {
            // Recycled here only on failure; on success the caller owns the reply and must recycle
            // it.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    private final IBinder binder;
    private final String descriptor;
}

/*
 * Exercises RemoteProxy over an in-process Binder. EchoProxy writes a request parcel,
 * transactAndRead sends it with code 1 and hands back the reply, and the Binder's onTransact plays
 * the remote side. The test shows both a normal reply and a remote exception reaching the caller.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteProxyTest {
    //Sends a text; the remote side answers it with "!" appended, or writes an exception for an empty text
    static class EchoProxy extends RemoteProxy {
        EchoProxy(IBinder binder) {
            // The descriptor must match enforceInterface on the remote side, where a mismatch
            // throws SecurityException.
            super(binder, "echo");
        }

        String echo(String text) throws RemoteException {
            Parcel data = newParcel();
            data.writeString(text);
            Parcel reply = transactAndRead(1, data);
            try {
                return reply.readString();
            } finally {
                // The caller owns the reply and recycles it once the string is read, even if
                // reading throws.
                reply.recycle();
            }
        }
    }

    private final EchoProxy proxy = new EchoProxy(new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // This passes only if the request parcel starts with the "echo" interface token.
            data.enforceInterface("echo");
            String text = data.readString();
            if (text.isEmpty()) {
                // writeException puts the exception into the reply in place of a result, for the
                // proxy side to read and throw.
                reply.writeException(new IllegalArgumentException("empty"));
            } else {
                // writeNoException marks a normal reply, so the reading side goes on to the
                // string.
                reply.writeNoException();
                reply.writeString(text + "!");
            }
            return true;
        }
    });

    @Test
    public void replyComesBackAndRemoteExceptionIsRethrown() throws Exception {
        assertEquals("hi!", proxy.echo("hi"));
        // A remote IllegalArgumentException reaches the caller with its type and its message
        // intact.
        assertEquals("empty", assertThrows(IllegalArgumentException.class, () -> proxy.echo("")).getMessage());
    }
}

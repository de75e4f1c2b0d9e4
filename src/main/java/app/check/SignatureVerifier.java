package app.check;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

public class SignatureVerifier{

    //Provides a safe instance of SignatureVerifier by synchronising on the SignatureVerifier class and instantiating a new SignatureVerifier if necessary
    public static SignatureVerifier getInstance(Context context) {
        Preconditions.checkNotNull(context);
        // The class lock makes the null check and the creation one step, so concurrent callers
        // share one instance and CertificateStore.init runs once.
        synchronized (SignatureVerifier.class) {
            if (instance == null) {
                CertificateStore.init(context);
                instance = new SignatureVerifier(context);
            }
        }
        return instance;
    }

    private static SignatureVerifier instance;

    //Reads the application context of the passed in context; the result is not kept
    private SignatureVerifier(Context context) {
        context.getApplicationContext();
    }

    //Returns the first of [signatures] equal to the single signature of [packageInfo], or null if there is none or the package has no single signature
    static Certificate findMatchingSignature(PackageInfo packageInfo, Certificate... signatures) {
        Signature[] packageInfoSignatures = packageInfo.signatures;
        if (packageInfoSignatures == null)
            return null;
        // A package with several signers is rejected outright rather than matched on any one of
        // them.
        if (packageInfoSignatures.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        }
        ByteArrayCertificate packageCertificate = new ByteArrayCertificate(packageInfo.signatures[0].toByteArray());
        // The order of [signatures] decides which of several equal entries is returned.
        for(int i = 0; i < signatures.length; i++)
            if(signatures[i].equals(packageCertificate))
                return signatures[i];
        return null;
    }
}

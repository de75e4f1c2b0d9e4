package app.check;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class AvailabilityChecker{

    //Returns the shared AvailabilityChecker instance
    public static AvailabilityChecker getInstance(){
        return instance;
    }

    /**
     * Package-private, so code outside app.check obtains the checker only through getInstance.
     */
    AvailabilityChecker(){ }

    //Returns the availability status of the device, or SERVICE_UPDATING when AvailabilityUtil.isUpdating reports true for that status
    public int checkAvailability(Context context){
        int availabilityStatus = AvailabilityUtil.getStatus(context);
        if(AvailabilityUtil.isUpdating(context, availabilityStatus))
            return ConnectionResult.SERVICE_UPDATING;
        return availabilityStatus;
    }

    private static final AvailabilityChecker instance;

    static {
        // Created once during class initialisation, so getInstance never returns null and needs no
        // locking.
        instance = new AvailabilityChecker();
    }
}

/*
 * Thin wrappers over framework calls for reading a typed parcelable extra, reverse geocoding a
 * coordinate pair, and registering a back callback.
 */
package app.callback;

import android.content.Intent;
import android.location.Geocoder;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.evtevan.core.entry.TaskOutput;
import com.evtevan.core.utils.Utils$getAddressFromLocation$2$1;

import androidx.appcompat.app.OooO0O0_2;

public abstract class LocationBackUtils {

    public static Object getTaskOutputExtra(Intent intent) {
        // Uses the typed getParcelableExtra overload from API 33. It returns null when the
        // "config" extra is missing or its class does not match TaskOutput.
        return intent.getParcelableExtra("config", TaskOutput.class);
    }

    public static void requestAddress(
            Geocoder geocoder, double latitude, double longitude, Geocoder.GeocodeListener listener
    ) {
        // maxResults is fixed at 1, so the listener receives at most one address. Results come
        // back asynchronously through the listener, not as a return value.
        geocoder.getFromLocation(latitude, longitude, 1, listener);
    }

    public static void requestAddressCallback(
            Geocoder geocoder, double latitude, double longitude, Utils$getAddressFromLocation$2$1 callback
    ) {
        geocoder.getFromLocation(latitude, longitude, 1, callback);
    }

    public static OnBackInvokedCallback toBackInvokedCallback(Object callback) {
        // An unchecked cast: any object that is not an OnBackInvokedCallback throws
        // ClassCastException here.
        return (OnBackInvokedCallback) callback;
    }

    public static void registerBackCallback(
            OnBackInvokedDispatcher dispatcher, OooO0O0_2 callback
    ) {
        // PRIORITY_OVERLAY puts this callback ahead of default-priority ones, so it receives back
        // events first while it stays registered.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}

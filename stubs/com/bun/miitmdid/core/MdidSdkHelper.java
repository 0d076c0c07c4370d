/*
 * Stand-in for the MSA device-identifier SDK, which asks the phone maker's service for the
 * advertising ids. It makes the ids once per process and answers OnSupport with them at once.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    private static IdSupplier supplier;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (supplier == null) {
            final String oaid = UUID.randomUUID().toString();
            final String vaid = UUID.randomUUID().toString();
            final String aaid = UUID.randomUUID().toString();
            supplier = new IdSupplier() {
                public boolean isSupported() {
                    return true;
                }

                public String getOAID() {
                    return oaid;
                }

                public String getVAID() {
                    return vaid;
                }

                public String getAAID() {
                    return aaid;
                }
            };
        }
        listener.OnSupport(true, supplier);
        return 0;
    }
}

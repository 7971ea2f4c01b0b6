/*
 * A shared holder whose connected flag is written by NetworkChangeReceiver.
 */
package com.velriro.smswclient.utils;

/**
 * Whether the device is online, as the registered NetworkChangeReceiver last saw it.
 */
public final class NetworkStatus {
    public static final class Holder {
        private static final NetworkStatus instance = new NetworkStatus();

        public static NetworkStatus getInstance() {
            return instance;
        }
    }

    public NetworkChangeReceiver receiver;
    /**
     * Starts true, so the device counts as online until a receiver reports otherwise.
     */
    public boolean connected = true;

    private NetworkStatus() {
    }
}

/*
 * Holds one shared Bluetooth RFCOMM link to a single device. A caller sets the device, calls
 * connect to open the socket and take its output stream, writes through getOutputStream, then
 * calls disconnect to close the stream and socket and clear the device. The device, socket and
 * connected flag live in the one lazily created instance, so all callers see the same state.
 * createBond starts pairing separately, through reflection.
 */
package com.melrivex.ysy.util;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class BluetoothConnection {

    private static final String TAG = BluetoothConnection.class.getSimpleName();
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord in connect.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static BluetoothConnection instance;
    private BluetoothDevice device = null;
    private BluetoothSocket socket = null;
    private OutputStream outputStream;
    private boolean connected = false;


    public static BluetoothConnection getInstance() {

        // The second null check, inside the lock, stops two threads that both passed the first
        // check from each creating an instance.
        if (null == instance) {
            synchronized (BluetoothConnection.class) {
                if (null == instance) {
                    instance = new BluetoothConnection();
                }
            }
        }
        return instance;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setOutputStream(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    public boolean createBond(Class<?> btClass, BluetoothDevice btDevice)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Looks up a public no-argument method named createBond on btClass and invokes it on
        // btDevice; the returned Boolean is unboxed as the result.
        Method createBondMethod = btClass.getMethod("createBond");
        return (Boolean) createBondMethod.invoke(btDevice);
    }

    public boolean connect() {
        boolean result = true;
        // When already connected, this returns true without reopening; when no device is set,
        // nothing is opened and the result also stays true.
        if (!connected) {
            try {
                if (null != device) {
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                    setOutputStream(socket.getOutputStream());
                    connected = true;
                }
            } catch (Exception e) {
                result = false;
                // On failure the half-open socket is closed and dropped so the next connect starts
                // fresh; connected stays false.
                if (null != socket) {
                    try {
                        socket.close();
                    } catch (Exception ignored) {
                    }
                    socket = null;
                }
            }
        }
        return result;
    }

    /**
     * Returns false after a normal close or when not connected, and true only if closing the socket
     * throws.
     * The output stream is closed before the socket, then all state is cleared.
     */
    public boolean disconnect() {
        boolean result = false;
        if (connected) {
            try {
                if (null != device) {
                    if (null != outputStream) {
                        try {
                            outputStream.close();
                        } catch (Exception ignored) {
                        }
                        outputStream = null;
                    }
                    // If this close throws, the assignments below are skipped, so connected,
                    // device and socket keep their values.
                    socket.close();
                    connected = false;
                    device = null;
                    socket = null;
                }
            } catch (Exception e1) {
                result = true;
            }
        }
        return result;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

}

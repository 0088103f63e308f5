package com.zx.network;

/**
 * Device facts the native collector fills in.
 */
public class DeviceProfile {
    public String brand;
    public String model;
    public String abi;
}

/*
 * Callback interface whose one method receives a chosen plate number string.
 */
package com.parking.carsystem.parkingchargesystem.listener;

/**
 * 选择车牌号
 */

public interface OnclickItemPlateNumber {
    public void choosePlateNumber(String plateNumber);
}

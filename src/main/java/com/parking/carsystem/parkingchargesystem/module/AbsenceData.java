/*
 * Extends the coupon row type with selection state and option values. Overloaded constructors each
 * set a different subset of these, and the rest keep Java defaults (null, false, 0).
 */
package com.parking.carsystem.parkingchargesystem.module;

public class AbsenceData extends CouponTypeModel.RowsBean {
    public String text;
    public boolean choose;
    public int step;
    public int month;
    public String key;
    public double price;
    public AbsenceData(String text) {
     this.text=text;
    }
    public AbsenceData(String text, boolean choose) {
        this.text=text;
        this.choose=choose;
    }
    public AbsenceData(String text, boolean choose,int step,int month,double price) {
        this.text=text;
        this.choose=choose;
        this.step=step;
        this.month=month;
        this.price=price;
    }

    /**
     * code and id are inherited from CouponTypeModel.RowsBean. The two-String constructor below
     * sets key, not code, so the argument list decides which field is filled.
     */
    public AbsenceData(String code, String text, boolean choose) {
        this.code=code;
        this.text=text;
        this.choose=choose;
    }
     public AbsenceData( int id,String text, boolean choose) {
        this.id=id;
        this.text=text;
        this.choose=choose;
    }
    public AbsenceData(String key,String text) {
        this.key = key;
        this.text=text;
    }

    public AbsenceData(String text, int step) {
        this.text=text;
        this.step=step;
    }
}

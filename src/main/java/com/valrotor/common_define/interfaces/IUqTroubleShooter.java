package com.valrotor.common_define.interfaces;

public interface IUqTroubleShooter {

    /**
     * Perform and collect trouble shooting info
     */
    void shootTroubles();

    /**
     * Collect current trouble shooter info
     */
    void collectTroubles();
}

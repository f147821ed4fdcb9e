package com.teltenor.host;

import standin.Catalogue;
import standin.StandinServer;

/**
 * Test code only: the stand-in server with a switch for the subscription answer, which the
 * stand-in itself always gives as unpaid. Tests set paid to try the paths behind the check.
 */
public final class PaidStandin extends StandinServer {

    public volatile boolean paid;

    public PaidStandin(boolean paid) {
        this.paid = paid;
    }

    @Override
    protected boolean subscriptionPaid(Catalogue.Account account) {
        return paid;
    }
}

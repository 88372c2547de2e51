/* Stand-in for xUtils 2 (com.lidroid.xutils), written for this project from its callers. */
package com.lidroid.xutils.exception;

/** A failed DbUtils operation (checked, as in xUtils 2). */
public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}

package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by every {@link Fragment} that represents a sign up step. For every step the intent
 * extras will be processed on the current fragment
 */
public interface SignUpStep {
}

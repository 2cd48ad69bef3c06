/*
 * Answers the "running" property test for a software resource's popup menu. The test passes only
 * when the expected value is a non-null Boolean equal to the resource's running state. Every other
 * property, or a missing expected value, yields false.
 */
package com.lormenia.linux.tm.rse.ui.propertytesters;

import com.lormenia.linux.tm.rse.core.software.SoftwareResource;

import org.eclipse.core.expressions.PropertyTester;

/**
 * Evaluate (for popup menu appearance) some properties on a Software Resource.
 *
 */
public class SoftwareResourcePropertyTester extends PropertyTester {

    private static final String RUNNING = "running"; //$NON-NLS-1$

    public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
        SoftwareResource r = (SoftwareResource) receiver;
        if (RUNNING.equals(property)) {
        	Boolean current = (Boolean) expectedValue;
        	if((current == null) || (!current.equals(r.isRunning()))) { 
        		return false;
        	}
            return true;
        }
        return false;
    }
}

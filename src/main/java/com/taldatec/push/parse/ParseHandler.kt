/*
 * An empty marker interface: it declares no methods for implementers.
 */
package com.taldatec.push.parse

interface ParseHandler

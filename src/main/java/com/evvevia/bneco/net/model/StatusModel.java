/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.evvevia.bneco.net.model;

public class StatusModel {
}

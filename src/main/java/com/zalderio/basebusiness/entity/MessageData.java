/*
 * Declares an empty message type with no fields or methods.
 */
package com.zalderio.basebusiness.entity;

public class MessageData {
}

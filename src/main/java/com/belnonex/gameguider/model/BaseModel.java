/*
 * Empty base that makes every subclass Serializable without adding any fields or methods.
 */
package com.belnonex.gameguider.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}

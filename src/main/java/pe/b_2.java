/*
 * Declares one accessor that supplies an ne.e_2 instance.
 */
package pe;

import ne.e_2;

public interface b_2 {
  e_2 a();
}

/*
 * A label paired with a Boolean flag that stays null until it is set.
 */
package unnamed;

class ToggleEntry {
  String label;
  
  Boolean enabled;
}

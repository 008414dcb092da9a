/*
 * Groups two raw lists as package-visible fields, with no behaviour.
 */
package unnamed;

import java.util.List;

class ListPair {
    List first;

    List second;
}

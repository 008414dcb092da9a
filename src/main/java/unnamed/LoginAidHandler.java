/*
 * Callback that receives an existing item and a credential action to handle.
 */
package unnamed;

interface LoginAidHandler {

    void handle(Object oldItem, CredentialAction action);

}

package unnamed;

/* A change of the database's log-in state, passed to AbstractObservable.handleChange. */
public class ChangeInfo {
}

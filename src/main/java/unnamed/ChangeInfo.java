package unnamed;

/* A change of the database's log-in state, passed to AbstractDatabaseHandler.handleChange. */
public class ChangeInfo {
}

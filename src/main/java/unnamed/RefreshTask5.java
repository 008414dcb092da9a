package unnamed;

class RefreshTask5 implements Runnable {
    final DeleteFolderOperation owner;

    RefreshTask5(DeleteFolderOperation owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.execute();
    }

}

/*
 * Recomputes the data store's result by evaluating its operand against the source's current value,
 * reaching the store through the owning view model.
 */
package unnamed;

final class ValueUpdater implements Runnable {
  private final ViewModel owner;

  ValueUpdater(ViewModel owner) {
    this.owner = owner;
  }

  public final void run() {
    DataStore.get(ViewModel.getStore(this.owner)).result = Evaluator.evaluate(DataStore.get(ViewModel.getStore(this.owner)).operand, DataStore.get(ViewModel.getStore(this.owner)).source.getValue());
  }
}

/*
 * Integration tests that open an Exclusao_Paciente frame on the event thread and seed the paciente
 * table through JDBC. They then fill the search field, click the frame's buttons and answer the
 * JOptionPane dialogs those clicks open. Each test needs a reachable tcc database, because abrir
 * fails if BD cannot connect. Every row made here has a carteirinha starting with "T-", and
 * limparTabela deletes just those rows before and after each test. Private components are read by
 * reflection on their field names.
 */
package layout.tcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the real frames as a user does: types into the search field, clicks the frame's own
 * buttons and answers its dialogs, against the tcc database.
 */
public class ExclusaoPacienteTest {

    // The 17 record fields in the order of the columns they show.
    static final String[] CAMPOS = {"jTextField1", "jTextField2", "jTextField3", "jTextField5",
        "jTextField15", "jTextField6", "jTextField7", "jTextField4", "jTextField9", "jTextField10",
        "jTextField11", "jTextField12", "jTextField13", "jTextField14", "jTextField16",
        "jTextField18", "jTextField20"};
    /**
     * Expected values for Ana. assertMostra checks every shown field but the first against this
     * array, so it can only confirm Ana's record.
     */
    static final String[] ANA = {"T-111", "Ana Souza", "Unimed", "05/03/2026", "05/03/1990",
        "Maria", "12.345.678-9", "F", "ACME", "Rua A", "10", "ap 1", "Centro", "São Paulo",
        "01234-567", "(11)3456-7890", "(11)2222-3333"};
    /**
     * Bruno shares no carteirinha with Ana, so a search for T-111 must not show him and deleting
     * T-111 must leave his row.
     */
    static final String[] BRUNO = {"T-222", "Bruno Lima", "Amil", "01/02/2025", "10/10/1980",
        "José", "98.765.432-1", "M", "Beta", "Rua B", "20", "casa", "Vila", "Campinas",
        "13000-000", "(19)1111-2222", "(19)3333-4444"};

    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own BD and
     * connection.
     */
    BD bd = new BD();
    Exclusao_Paciente tela;

    @Before
    public void abrir() throws Exception {
        assertTrue(bd.getconexao());
        limparTabela();
        // invokeAndWait builds and shows the frame on the event thread and returns only once tela
        // is set, before any test method reads it.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                tela = new Exclusao_Paciente();
                tela.setVisible(true);
            }
        });
    }

    @After
    public void fechar() throws Exception {
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                // Disposes every window, including menus and dialogs a test left open, so none is
                // still showing for the next test, whose lookups check isShowing.
                for (Window janela : Window.getWindows()) {
                    janela.dispose();
                }
            }
        });
        limparTabela();
        bd.fechar();
    }

    @Test
    public void pesquisarMostraOPacienteDaCarteirinha() throws Exception {
        String ana = inserir(ANA);
        inserir(BRUNO);
        pesquisar("T-111");
        assertMostra(ana);
        pesquisar("nada");
        // An unknown carteirinha must bring up a message dialog and leave Ana's data in the
        // fields.
        assertEquals("Carteirinha não consta no banco de dados", responder(JOptionPane.OK_OPTION));
        assertMostra(ana);
        // A connection that streams its rows, as bd.url may ask, still finds no row.
        System.setProperty("bd.url", "jdbc:mariadb://localhost:3306/tcc?defaultFetchSize=1");
        try {
            pesquisar("nada");
            assertEquals("Carteirinha não consta no banco de dados", responder(JOptionPane.OK_OPTION));
        } finally {
            // Cleared in finally so that a failed assertion does not leave the streaming URL for
            // later tests; BD reads the property on each connect.
            System.clearProperty("bd.url");
        }
    }

    @Test
    public void excluirApagaSoComSim() throws Exception {
        inserir(ANA);
        // Ana is inserted twice so the count shows that the delete removes every row with that
        // carteirinha: 2 after No, then 0 after Yes.
        inserir(ANA);
        inserir(BRUNO);
        pesquisar("T-111");
        clicar(tela, "Excluir");
        // Answering No must keep both rows yet still empty the fields, which is why the search is
        // repeated before the real delete.
        assertEquals("Deseja Excluir todos os dados do paciente?", responder(JOptionPane.NO_OPTION));
        assertEquals(2, contar("T-111"));
        assertVazios();
        pesquisar("T-111");
        clicar(tela, "Excluir");
        // Yes closes the confirmation and a second dialog then reports success, so responder is
        // called once for each.
        responder(JOptionPane.YES_OPTION);
        assertEquals("Exclusão efetuada com sucesso", responder(JOptionPane.OK_OPTION));
        assertEquals(0, contar("T-111"));
        assertEquals(1, contar("T-222"));
        assertVazios();
    }

    @Test
    public void limparEsvaziaOsCampos() throws Exception {
        inserir(ANA);
        pesquisar("T-111");
        clicar(tela, "Limpar");
        assertVazios();
        // Limpar must also empty the search field, which assertVazios does not cover.
        assertEquals("", texto("jTextField17"));
    }

    @Test
    public void voltarMostraOMenu() throws Exception {
        clicar(tela, "Voltar");
        assertFalse(tela.isShowing());
        // Voltar must hide the frame and leave a Menu_Principal showing, whose own button then
        // reopens a new Exclusao_Paciente.
        Window menu = mostrando(Menu_Principal.class);
        assertNotNull(menu);
        clicar(menu, "Exclusão de Paciente");
        assertFalse(menu.isShowing());
        assertNotNull(mostrando(Exclusao_Paciente.class));
    }

    @Test
    public void mostraDataEHora() throws Exception {
        String hoje = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertEquals("Data: " + hoje, ((JLabel) componente("jLabel20")).getText());
        // Waits 1.5 s, longer than the timer bean's 1000 ms tick, before checking the hour label's
        // HH:mm:ss form.
        Thread.sleep(1500);
        assertTrue(((JLabel) componente("jLabel4")).getText().matches("Hora: \\d\\d:\\d\\d:\\d\\d"));
    }

    /**
     * Binds the 17 values by position to the listed columns and returns the generated key as text.
     * assertMostra expects that key in jTextField1, so the first field shows the key, not the
     * carteirinha.
     */
    String inserir(String[] p) throws Exception {
        PreparedStatement stm = bd.con.prepareStatement("insert into paciente (Carteirinha, Nome, "
            + "Convenio, Dt_cadastro, Dt_nasc, Responsavel, Rg, Sexo, Empresa, Endereco, Numero, "
            + "Compl, Bairro, Cidade, CEP, Tel_res, Tel_com) values "
            + "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", PreparedStatement.RETURN_GENERATED_KEYS);
        for (int i = 0; i < p.length; i++) {
            stm.setString(i + 1, p[i]);
        }
        stm.executeUpdate();
        ResultSet rs = stm.getGeneratedKeys();
        rs.next();
        return rs.getString(1);
    }

    int contar(String carteirinha) throws Exception {
        PreparedStatement stm = bd.con.prepareStatement("select count(*) from paciente where Carteirinha=?");
        stm.setString(1, carteirinha);
        ResultSet rs = stm.executeQuery();
        rs.next();
        return rs.getInt(1);
    }

    void limparTabela() throws Exception {
        // The LIKE pattern 'T-%' matches only carteirinhas beginning with T-, which every test row
        // uses.
        bd.con.prepareStatement("delete from paciente where Carteirinha like 'T-%'").executeUpdate();
    }

    /**
     * Sets the text on the event thread and then clicks the frame's own Pesquisar button, so the
     * frame reads the field as a user would leave it.
     */
    void pesquisar(final String carteirinha) throws Exception {
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                ((JTextField) componente("jTextField17")).setText(carteirinha);
            }
        });
        clicar(tela, "Pesquisar");
    }

    void assertMostra(String codigo) {
        assertEquals(codigo, texto("jTextField1"));
        // Starts at 1 because index 0 holds the generated key, passed in as codigo, not ANA's
        // carteirinha. The field name serves as the assertion message.
        for (int i = 1; i < CAMPOS.length; i++) {
            assertEquals(CAMPOS[i], ANA[i], texto(CAMPOS[i]));
        }
    }

    void assertVazios() {
        for (String campo : CAMPOS) {
            // A field counts as empty when it has no word character, so the placeholders of a
            // formatted field still pass; for example "(  )    -" passes.
            assertFalse(campo, texto(campo).matches(".*\\w.*"));
        }
    }

    /** Clicks the button with that text; a dialog it opens stays up for responder(). */
    void clicar(Container janela, String texto) throws Exception {
        final AbstractButton botao = (AbstractButton) procurar(janela, texto);
        assertNotNull(texto, botao);
        // invokeLater rather than invokeAndWait: doClick may open a modal dialog that holds the
        // event-thread task until it is answered, and invokeAndWait would then block the test for
        // good.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                botao.doClick();
            }
        });
        esperar();
    }

    /** Waits until the event thread has handled what was queued before. */
    void esperar() throws Exception {
        // An empty task queued behind the earlier ones. A modal dialog's nested event loop also
        // runs it, so this returns even when a click has left a dialog open.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    /** Answers the dialog that is showing and returns its message. */
    String responder(final Object valor) throws Exception {
        // Polls up to 50 times, 100 ms apart (about 5 s), since the dialog may appear after the
        // click task has returned.
        for (int i = 0; i < 50; i++) {
            for (Window janela : Window.getWindows()) {
                final JOptionPane painel = (JOptionPane) procurar(janela, JOptionPane.class);
                if (painel != null && janela.isShowing()) {
                    EventQueue.invokeAndWait(new Runnable() {
                        public void run() {
                            // Setting the value closes the dialog and ends the frame's waiting
                            // showXxxDialog call with that value; for example, NO_OPTION makes
                            // showConfirmDialog return NO_OPTION.
                            painel.setValue(valor);
                        }
                    });
                    // Lets the frame handle the answer, which may open the next dialog, before the
                    // closed pane's message is returned.
                    esperar();
                    return String.valueOf(painel.getMessage());
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("nenhum diálogo");
    }

    Window mostrando(Class<?> tipo) {
        for (Window janela : Window.getWindows()) {
            if (tipo.isInstance(janela) && janela.isShowing()) {
                return janela;
            }
        }
        return null;
    }

    /** Finds a component by its button text or by its class. */
    static Component procurar(Container pai, Object alvo) {
        for (Component filho : pai.getComponents()) {
            // Matches a Class equal to the child's exact class, or a String equal to a button's
            // text. Because && binds tighter than ||, the instanceof check guards only the text
            // test.
            if (filho.getClass() == alvo || filho instanceof AbstractButton && alvo.equals(((AbstractButton) filho).getText())) {
                return filho;
            }
            // Swing components are Containers too, so the search goes depth first through them all
            // and returns the first match.
            if (filho instanceof Container) {
                Component achado = procurar((Container) filho, alvo);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    Object componente(String nome) {
        try {
            // getDeclaredField finds only fields declared on Exclusao_Paciente itself, private
            // ones included. An unknown name becomes an AssertionError that carries the cause.
            Field campo = Exclusao_Paciente.class.getDeclaredField(nome);
            campo.setAccessible(true);
            return campo.get(tela);
        } catch (ReflectiveOperationException erro) {
            throw new AssertionError(erro);
        }
    }

    String texto(String nome) {
        return ((JTextField) componente(nome)).getText();
    }
}

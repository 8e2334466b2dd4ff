/*
 * Runs a JPA round trip outside the test harness: one transaction saves two notes through the
 * native Session, then the context is cleared and a query reads both back sorted by text and
 * prints them.
 */
package com.melnelor.hibernate.example;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Persistence;

import org.hibernate.Session;
import org.hibernate.annotations.GenericGenerator;

/**
 * Boots the persistence unit "example" (in-memory H2 with the project's H2Dialect and strategy
 * provider, see META-INF/persistence.xml), saves a note with a preset id and one without, and prints
 * what comes back.
 */
public class Example {

    @Entity(name = "Note")
    public static class Note {
        @Id
        @GeneratedValue(generator = "uuid2")
        @GenericGenerator(name = "uuid2", strategy = "uuid2")
        public String id;
        public String text;
        public boolean done;
    }

    public static void main(String[] args) {
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("example");
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        Note preset = new Note();
        // The preset id goes to the uuid2 generator along with the note, and the printout shows
        // which id was stored.
        preset.id = "my-own-id";
        preset.text = "saved with a preset id";
        preset.done = true;
        Note generated = new Note();
        generated.text = "saved without an id";
        Session session = em.unwrap(Session.class);
        session.save(preset);
        session.save(generated);
        em.getTransaction().commit();
        // Detaching both notes makes the query build fresh objects from the stored rows, so the
        // printout shows what was written rather than the in-memory instances.
        em.clear();
        // "saved with a..." sorts before "saved without..." because a space comes before 'o', so
        // the preset note prints first.
        for (Note note : em.createQuery("from Note n order by n.text", Note.class).getResultList()) {
            System.out.println(note.id + " | " + note.text + " | done=" + note.done);
        }
        em.close();
        emf.close();
    }
}
